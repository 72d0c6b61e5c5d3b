/*
 * Connects the update fragment's three view fields to views found by id in its layout, and clears
 * them again on unbind.
 */
package com.garrevio.whitelabel.fragments.appupdate;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class AppUpdateFragment_ViewBinding implements Unbinder {
  private AppUpdateFragment target;

  public AppUpdateFragment_ViewBinding(AppUpdateFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.toolbarForDialog = Utils.findRequiredViewAsType(source, R.id.toolbarForDialog, "field 'toolbarForDialog'", LinearLayout.class);
    target.tvBuildUpdateDescription = Utils.findRequiredViewAsType(source, R.id.tvBuildUpdateDescription, "field 'tvBuildUpdateDescription'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    AppUpdateFragment target = this.target;
    // A second unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarForDialog = null;
    target.tvBuildUpdateDescription = null;
    target.btnUpdate = null;
  }
}
