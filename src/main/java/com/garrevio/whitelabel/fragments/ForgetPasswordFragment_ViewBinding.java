/*
 * Connects ForgetPasswordFragment's annotated fields to the views of the inflated layout and
 * routes the reset button's clicks to onResetPasswordAndLogin. The constructor fills the fields
 * from source by id and type. unbind clears them and can run only once; a second call throws
 * IllegalStateException.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.bigmannysburgers.R;

public final class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View btnResetPasswordView;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has a different type, and the message
    // names the quoted field.
    target.toolbarForDialog = Utils.findRequiredViewAsType(source, R.id.toolbarForDialog, "field 'toolbarForDialog'", LinearLayout.class);
    target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", TextView.class);
    target.etResetCode = Utils.findRequiredViewAsType(source, R.id.etResetCode, "field 'etResetCode'", EditTextSimple.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditTextSimple.class);
    target.etVerifyPassword = Utils.findRequiredViewAsType(source, R.id.etVerifyPassword, "field 'etVerifyPassword'", EditTextSimple.class);
    view = Utils.findRequiredView(source, R.id.btnResetPassword, "field 'btnResetPassword' and method 'onResetPasswordAndLogin'");
    target.btnResetPassword = Utils.castView(view, R.id.btnResetPassword, "field 'btnResetPassword'", StyledButton.class);
    // Kept apart from the field because unbind nulls target.btnResetPassword before it removes the
    // listener.
    btnResetPasswordView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetPasswordAndLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // cleared.
    this.target = null;

    target.toolbarForDialog = null;
    target.tvEmailAddress = null;
    target.etResetCode = null;
    target.etNewPassword = null;
    target.etVerifyPassword = null;
    target.btnResetPassword = null;

    btnResetPasswordView.setOnClickListener(null);
    btnResetPasswordView = null;
  }
}
