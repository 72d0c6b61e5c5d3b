/*
 * Binds thirteen views from an inflated layout to fields of a ReferFriendInfoFragment and later
 * clears them. The constructor looks up every view by id in source and casts it to the field's
 * widget type; unbind is then called once, after which the binding is spent.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public final class ReferFriendInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; set to null on unbind to mark the binding as
   * cleared.
   */
  private ReferFriendInfoFragment target;

  /**
   * source must be the root view whose layout holds all thirteen ids; a missing id or a view of
   * another type makes the constructor throw, with the quoted field description naming the failing
   * field.
   */
  public ReferFriendInfoFragment_ViewBinding(ReferFriendInfoFragment target, View source) {
    this.target = target;

    target.toolbarForDialog = Utils.findRequiredViewAsType(source, R.id.toolbarForDialog, "field 'toolbarForDialog'", LinearLayout.class);
    target.tvReferHeader = Utils.findRequiredViewAsType(source, R.id.tvReferHeader, "field 'tvReferHeader'", TextView.class);
    target.tvReferInfo = Utils.findRequiredViewAsType(source, R.id.tvReferInfo, "field 'tvReferInfo'", TextView.class);
    target.tvReferCodeNotAvailableLabel = Utils.findRequiredViewAsType(source, R.id.tvReferCodeNotAvailableLabel, "field 'tvReferCodeNotAvailableLabel'", TextView.class);
    target.flReferCode = Utils.findRequiredViewAsType(source, R.id.flReferCode, "field 'flReferCode'", FrameLayout.class);
    target.tvReferCode = Utils.findRequiredViewAsType(source, R.id.tvReferCode, "field 'tvReferCode'", TextView.class);
    target.btnInviteFriends = Utils.findRequiredViewAsType(source, R.id.btnInviteFriends, "field 'btnInviteFriends'", Button.class);
    target.btnVerifyMobileNumber = Utils.findRequiredViewAsType(source, R.id.btnVerifyMobileNumber, "field 'btnVerifyMobileNumber'", Button.class);
    target.tvRewardCredit = Utils.findRequiredViewAsType(source, R.id.tvRewardCredit, "field 'tvRewardCredit'", TextView.class);
    target.tvSelectedStoresOnlyInfo = Utils.findRequiredViewAsType(source, R.id.tvSelectedStoresOnlyInfo, "field 'tvSelectedStoresOnlyInfo'", TextView.class);
    target.tvViewTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tvViewTermsAndConditions, "field 'tvViewTermsAndConditions'", TextView.class);
    target.ivReferFriendLogo = Utils.findRequiredViewAsType(source, R.id.ivReferFriendLogo, "field 'ivReferFriendLogo'", ImageView.class);
    target.progressReferFriendLogo = Utils.findRequiredViewAsType(source, R.id.progressReferFriendLogo, "field 'progressReferFriendLogo'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReferFriendInfoFragment target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so the fragment
    // must not use these views after unbind.
    target.toolbarForDialog = null;
    target.tvReferHeader = null;
    target.tvReferInfo = null;
    target.tvReferCodeNotAvailableLabel = null;
    target.flReferCode = null;
    target.tvReferCode = null;
    target.btnInviteFriends = null;
    target.btnVerifyMobileNumber = null;
    target.tvRewardCredit = null;
    target.tvSelectedStoresOnlyInfo = null;
    target.tvViewTermsAndConditions = null;
    target.ivReferFriendLogo = null;
    target.progressReferFriendLogo = null;
  }
}
