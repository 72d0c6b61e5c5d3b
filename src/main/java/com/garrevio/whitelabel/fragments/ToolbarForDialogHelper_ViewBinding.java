/*
 * Fills ToolbarForDialogHelper's four view fields from the toolbar container passed to setup, and
 * clears them in unbind. No click listeners are attached, because the helper reacts to the home
 * item through the options menu. The status-bar spacer is bound as a plain View; the other three
 * are checked against their types.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class ToolbarForDialogHelper_ViewBinding implements Unbinder {
  private ToolbarForDialogHelper target;

  public ToolbarForDialogHelper_ViewBinding(ToolbarForDialogHelper target, View source) {
    this.target = target;

    target.statusBarHeightAdjustment = Utils.findRequiredView(source, R.id.statusBarHeightAdjustment, "field 'statusBarHeightAdjustment'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLogoView = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'toolbarLogoView'", ImageView.class);
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolbarForDialogHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because target is already null.
    this.target = null;

    target.statusBarHeightAdjustment = null;
    target.toolbar = null;
    target.toolbarLogoView = null;
    target.toolbarTitleView = null;
  }
}
