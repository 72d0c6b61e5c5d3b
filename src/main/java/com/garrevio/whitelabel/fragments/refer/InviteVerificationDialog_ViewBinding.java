/*
 * Connects an InviteVerificationDialog to its inflated layout. The constructor looks up the
 * header, content and code views and the two text buttons, and stores them in the dialog's fields.
 * It also attaches debounced click listeners that forward to onResendCode, onCancel and onSubmit.
 * unbind reverses this by clearing those fields and listeners, and it can succeed only once per
 * binding.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

public class InviteVerificationDialog_ViewBinding implements Unbinder {
  private InviteVerificationDialog target;

  private View submitView;

  private View resendCodeView;

  private View cancelView;

  /**
   * Each required lookup throws if the id is missing or the view has another type, so a layout
   * change shows up at bind time rather than as a null later.
   */
  public InviteVerificationDialog_ViewBinding(final InviteVerificationDialog target, View source) {
    this.target = target;

    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnResendCode, "field 'btnResendCode' and method 'onResendCode'");
    target.btnResendCode = Utils.castView(view, R.id.btnResendCode, "field 'btnResendCode'", TextView.class);
    resendCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from calling
    // the handler twice before the dialog dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The submit button is only wired to onSubmit; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    InviteVerificationDialog target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
    target.etVerificationCode = null;
    target.btnResendCode = null;
    target.btnCancel = null;

    // The listeners are removed from the stored views because their anonymous classes hold the
    // dialog through target.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
