/*
 * Connects a DeepLinkDialog to its inflated layout. The constructor finds the image, text and two
 * button views by id, stores them in the dialog's fields and wires each button to onCancel or
 * onAction. A lookup throws if a required view is missing or has the wrong type, and the message
 * names the field. unbind reverses every step and may run only once per binding.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import uk.co.hungrrr.bigmannysburgers.R;

public class DeepLinkDialog_ViewBinding implements Unbinder {
  private DeepLinkDialog target;

  private View btnCancelView;

  private View btnActionView;

  public DeepLinkDialog_ViewBinding(final DeepLinkDialog target, View source) {
    this.target = target;

    View view;
    target.ivImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancel'");
    target.btnCancel = butterknife.internal.Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    // The raw view is kept so unbind can detach its click listener after the dialog's field is
    // cleared.
    btnCancelView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // does not call onCancel twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onAction'");
    target.btnAction = butterknife.internal.Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
    btnActionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    DeepLinkDialog target = this.target;
    // The first call nulls target, so a second call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvContent = null;
    target.btnCancel = null;
    target.btnAction = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
