/*
 * Connects StoredPaymentCardsFragment's view fields to the views in its layout. Clicks on the
 * add-card button and on the store picker holder go to the fragment's handlers. The constructor
 * does every lookup and listener hookup at once. unbind reverses it, nulling the fragment's fields
 * and detaching both listeners, and it may run only once per binding.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.bigmannysburgers.R;

public final class StoredPaymentCardsFragment_ViewBinding implements Unbinder {
  private StoredPaymentCardsFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the fragment's own
   * fields are cleared.
   */
  private View addPaymentCardButtonView;

  private View storePickerHolderView;

  public StoredPaymentCardsFragment_ViewBinding(final StoredPaymentCardsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, naming the field in its message, if the layout lacks
    // that id.
    target.etStorePicker = Utils.findRequiredViewAsType(source, R.id.etStorePicker, "field 'etStorePicker'", EditText.class);
    target.llStoredPaymentCardsManageArea = Utils.findRequiredViewAsType(source, R.id.llStoredPaymentCardsManageArea, "field 'llStoredPaymentCardsManageArea'", LinearLayout.class);
    target.rvPaymentCards = Utils.findRequiredViewAsType(source, R.id.rvPaymentCards, "field 'rvPaymentCards'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvListEmptyHint = Utils.findRequiredViewAsType(source, R.id.tvListEmptyHint, "field 'tvListEmptyHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddPaymentCard, "field 'btnAddPaymentCard' and method 'onAddPaymentCard'");
    target.btnAddPaymentCard = Utils.castView(view, R.id.btnAddPaymentCard, "field 'btnAddPaymentCard'", StyledButton.class);
    addPaymentCardButtonView = view;
    // The debouncing listener drops further clicks until the main thread has processed the first
    // one, so a double tap does not start onAddPaymentCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPaymentCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.flStorePickerHolder, "field 'flStorePickerHolder' and method 'onStorePickerClicked'");
    target.flStorePickerHolder = Utils.castView(view, R.id.flStorePickerHolder, "field 'flStorePickerHolder'", FrameLayout.class);
    storePickerHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStorePickerClicked();
      }
    });
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
  }

  @Override
  public void unbind() {
    StoredPaymentCardsFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStorePicker = null;
    target.llStoredPaymentCardsManageArea = null;
    target.rvPaymentCards = null;
    target.srlRefresh = null;
    target.tvListEmptyHint = null;
    target.btnAddPaymentCard = null;
    target.flStorePickerHolder = null;
    target.ivArrowDown = null;

    // Listeners are removed so the views no longer reach the fragment through their click
    // handlers.
    addPaymentCardButtonView.setOnClickListener(null);
    addPaymentCardButtonView = null;
    storePickerHolderView.setOnClickListener(null);
    storePickerHolderView = null;
  }
}
