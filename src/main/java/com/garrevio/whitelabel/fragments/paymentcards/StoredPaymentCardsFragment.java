/*
 * Shows the signed-in user's saved payment cards for one group of stores at a time, where a group
 * is every store that shares the same Stripe, Realex or Square account key. onViewCreated builds
 * the groups from the store cache and picks one, then loadPaymentCards fetches that group's cards
 * through the matching async use case and hands them to the list adapter. The adapter calls back
 * into onCardSelected and onCardRemoved, which edit, delete or choose the subscription card, and
 * each change that succeeds reloads the list. The fields selectedGroup and selectedSourceId hold
 * the shared state. The chosen group's label is written into the fragment's own arguments before
 * navigating away, so that a later onViewCreated can reselect it.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.PaymentCardSaving;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.payments.DisplayableCard;
import com.garrevio.whitelabel.models.payments.RealexCard;
import com.garrevio.whitelabel.models.payments.SquareCard;
import com.garrevio.whitelabel.models.payments.StripeCard;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import sqip.CardDetails;
import sqip.CardEntry;
import sqip.CardEntryActivityResult;
import sqip.InAppPaymentsSdk;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The adapter is built with this fragment as its DisplayableCardListener, so taps and remove
 * gestures on a row come back through onCardSelected and onCardRemoved below.
 */
public final class StoredPaymentCardsFragment extends BaseTabFragment implements DisplayableCardListener {
    /**
     * Current gateway group. It is null until selectStore receives a group. loadPaymentCards and
     * onAddPaymentCard branch on null, while editCard, onCardRemoved, deleteCard,
     * saveSelectedGatewayKey and addSquareCard read it directly.
     */
    private StoreSelection selectedGroup;
    /**
     * Picker order comes from groupsByKey.values(), so it follows HashMap iteration order and not
     * the order of the stores. The picker dialog's indices index straight into this list.
     */
    private List<StoreSelection> paymentCardGroups;
    /**
     * Gateway key to group. It is rebuilt from scratch on every loadStoreGroups call, so duplicate
     * keys collapse into one group.
     */
    private Map<String, StoreSelection> groupsByKey;
    /**
     * Source id of the card currently charged for the subscription. Stripe and Realex loads set it
     * only when the basket has a subscription and set it to null otherwise. A Square load leaves
     * whatever value was there before.
     */
    private String selectedSourceId;

    /**
     * Gateway key restored from the arguments bundle in onViewCreated. saveSelectedGatewayKey
     * writes the same argument before leaving, so coming back to this fragment can reselect the
     * same group.
     */
    private String previouslySelectedKey;

    @BindView(R.id.etStorePicker)
    EditText etStorePicker;

    @BindView(R.id.llStoredPaymentCardsManageArea)
    LinearLayout llStoredPaymentCardsManageArea;

    @BindView(R.id.rvPaymentCards)
    RecyclerView rvPaymentCards;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.tvListEmptyHint)
    TextView tvListEmptyHint;

    @BindView(R.id.btnAddPaymentCard)
    StyledButton btnAddPaymentCard;

    @BindView(R.id.flStorePickerHolder)
    FrameLayout flStorePickerHolder;

    @BindView(R.id.ivArrowDown)
    ImageViewStyled ivArrowDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stored_payment_cards_fragment, container, false);
    }

    /**
     * The order matters here. Views are bound before anything touches them, injection runs before
     * basket or storeCache is read, and loadStoreGroups sets selectedGroup before loadPaymentCards
     * checks it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Every @Inject field below is read only after this call, including basket, which
        // setupRecyclerView passes to the adapter.
        WhitelabelComponentHolder.getInstance().init(this);

        showMessage(getTabIndex(), "Stored Payment Cards");
        appSettings.trackScreen("Stored Payment Cards Fragment");

        btnAddPaymentCard.setText(R.string.stored_payment_cards_fragment_add_payment_card);
        ivArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);

        // Pull-to-refresh reloads the cards of whatever group is selected at that moment.
        srlRefresh.setOnRefreshListener(this::loadPaymentCards);

        setupRecyclerView(rvPaymentCards);

        // The add/manage area stays hidden while a load is running. Every load callback, and the
        // no-group branch, makes it visible again.
        llStoredPaymentCardsManageArea.setVisibility(View.INVISIBLE);

        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle. The key may be absent, which yields null and falls back to the first
        // group.
        previouslySelectedKey = getArguments().getString("TAG_PREVIOUSLY_SELECTED_PAYMENT_GATEWAY_KEY");
        loadStoreGroups();

        // With no usable group, selectedGroup is still null on first creation, and this call shows
        // the "no selected store" dialog instead of loading.
        loadPaymentCards();
    }


    /**
     * The adapter is kept in paymentMethodsAdapter so that load callbacks can replace its cards
     * and updateListVisibility can read its item count.
     */
    private void setupRecyclerView(RecyclerView rvPaymentCards) {
        rvPaymentCards.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentMethodsAdapter = new PaymentMethodsListAdapter(basket, this);
        rvPaymentCards.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rvPaymentCards.setAdapter(paymentMethodsAdapter);
    }

    /**
     * Each store joins at most one group, chosen by priority Stripe, then Realex, then Square,
     * using that gateway's account key. For example, stores A and B with the same Stripe public
     * key plus store C with a Realex merchant account give two groups ({A, B} and {C}), so the
     * picker is shown.
     */
    private void loadStoreGroups() {
        groupsByKey = new HashMap<>();

        List<Store> stores = storeCache.getStores();
        for (Store store : stores) {
            PaymentCardSaving paymentCardSaving = null;
            String selectedKey = null;
            if(store.canManageStripeCards()) {
                paymentCardSaving = PaymentCardSaving.stripe;
                selectedKey = store.getStripeKeyPublic();
            } else if(store.canManageRealexCards()) {
                paymentCardSaving = PaymentCardSaving.realex;
                selectedKey = store.getRealexMerchantAccount();
            } else if(store.canManageSquareCards()) {
                paymentCardSaving = PaymentCardSaving.square;
                // Java string concatenation renders a null id as the text "null", so this key is
                // never null or empty.
                selectedKey = store.getSquareApplicationId() + store.getSquareLocationId();
            }

            // Stores that can manage no gateway, or whose Stripe or Realex key is null or empty,
            // are left out of every group.
            if (paymentCardSaving != null && selectedKey != null && !selectedKey.isEmpty()) {
                if (!groupsByKey.containsKey(selectedKey)) {
                    groupsByKey.put(selectedKey, new StoreSelection(paymentCardSaving, selectedKey));
                }
                // After the containsKey check this get never returns null, so each qualifying
                // store is added to the group for its key.
                StoreSelection selection = groupsByKey.get(selectedKey);
                selection.addStore(0, store);
            }
        }

        paymentCardGroups = new ArrayList<>();
        paymentCardGroups.addAll(groupsByKey.values());

        if (!paymentCardGroups.isEmpty()) {
            // This local shadows the field. The field is only assigned through selectStore.
            StoreSelection selectedGroup = null;
            // The remembered group is restored only if its key still exists among the current
            // groups. Otherwise the first group in HashMap order is chosen.
            if (previouslySelectedKey != null && groupsByKey.containsKey(previouslySelectedKey)) {
                selectedGroup = groupsByKey.get(previouslySelectedKey);
            }

            if (selectedGroup != null) {
                selectStore(groupsByKey.get(previouslySelectedKey));
            } else {
                selectStore(paymentCardGroups.get(0));
            }

            // The picker is shown only when there is a real choice, which means two or more
            // groups.
            if (paymentCardGroups.size() > 1) {
                flStorePickerHolder.setVisibility(View.VISIBLE);
            } else {
                flStorePickerHolder.setVisibility(View.GONE);
            }
        } else {
            // With no groups, selectedGroup is left as it was, and the picker is hidden.
            flStorePickerHolder.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.flStorePickerHolder)
    void onStorePickerClicked() {
        int selectedIndex = -1;
        for (int i = 0; i < this.paymentCardGroups.size(); i++) {
            StoreSelection group = this.paymentCardGroups.get(i);
            if (group.getLabel().equals(selectedGroup.getLabel())) {
                selectedIndex = i;
                break;
            }
        }

        // Choosing a row only moves the radio check. The group actually changes in
        // onStorePickerOk, so cancelling keeps the current group.
        DialogFactory.createBaseDialog(getContext())
                .title(getString(R.string.stored_payment_cards_fragment_store_picker_dialog_header, getString(businessProfile.getStoreNamePerNameModel(false))))
                .items(paymentCardGroups)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> onStorePickerOk(dialog, which))
                .negativeText(R.string.cancel)
                .onNegative((dialog, which) -> onStorePickerCancel(dialog, which))
                .itemsCallbackSingleChoice(selectedIndex, (dialog, view, which, text) -> onStorePickerItemSelected(dialog, view, which, text))
                .show();
    }

    /**
     * Returning true lets the single-choice check move to the tapped row. Nothing else happens
     * until OK is pressed.
     */
    private static boolean onStorePickerItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Just allow selected to change, handle result on positive button
        return true;
    }

    private void onStorePickerOk(MaterialDialog dialog, DialogAction which) {
        // This index refers to paymentCardGroups, the same list passed to items(). -1 means the
        // user pressed OK with no row checked, and then nothing changes.
        int selectedIndex = dialog.getSelectedIndex();
        if (selectedIndex != -1) {
            StoreSelection selectedGroup = this.paymentCardGroups.get(selectedIndex);
            selectStore(selectedGroup);

            loadPaymentCards();
        }
    }

    private static void onStorePickerCancel(MaterialDialog dialog, DialogAction which) {
        dialog.cancel();
    }

    /**
     * Updates the field and the picker text. For a Square group it also sets the SDK's application
     * id, so a later CardEntry flow is tied to this group's Square application.
     */
    private void selectStore(StoreSelection selection) {
        this.selectedGroup = selection;

        if(this.selectedGroup != null) {
            etStorePicker.setText(this.selectedGroup.getDisplayName());
            if(selection.getPaymentCardSaving() == PaymentCardSaving.square) {
                // Selection square application id on SDK
                Store store = selection.getStore();
                if(store != null && store.getSquareApplicationId() != null) {
                    InAppPaymentsSdk.setSquareApplicationId(store.getSquareApplicationId());
                }
            }
        } else {
            // A null selection shows a "select a store" prompt in the picker text instead of a
            // group name.
            etStorePicker.setText(getString(R.string.stored_payment_cards_fragment_store_picker_select_value, getString(businessProfile.getStoreNamePerNameModel(false))));
        }
    }

    /**
     * Dispatches the fetch to the use case for the group's gateway, with the spinner on and the
     * manage area hidden until a success or failure callback runs.
     */
    public void loadPaymentCards() {
        if(this.selectedGroup != null) {
            llStoredPaymentCardsManageArea.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(true);

            // The subscription flag is read once and captured by the Stripe and Realex callbacks,
            // so they decide on selectedSourceId with the same value used in the request.
            boolean hasSubscription = basket.hasSubscription;
            if(this.selectedGroup.getPaymentCardSaving() == PaymentCardSaving.stripe) {
                getStripeCustomer.requestAsync(UCGetStripeCustomer.createRequest(this.selectedGroup.getStoreId(), this.selectedGroup.requires3DSecure2(), hasSubscription))
                        .subscribe(response -> onStripeCustomerLoaded(hasSubscription, response), true, () -> onStripeCustomerFailed());
            } else if(this.selectedGroup.getPaymentCardSaving() == PaymentCardSaving.realex) {
                getRealexCards.requestAsync(UCGetRealexCards.createRequest(this.selectedGroup.getStoreId(), hasSubscription))
                        .subscribe(response -> onRealexCardsLoaded(hasSubscription, response), true, () -> onRealexCardsFailed());
            } else if(this.selectedGroup.getPaymentCardSaving() == PaymentCardSaving.square) {
                getSquareCards.requestAsync(this.selectedGroup.getStoreId())
                        .subscribe(response -> onSquareCardsLoaded(response), true, () -> onSquareCardsFailed());
            }
        } else {
            llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
            showDialogWithTextAndCallback(getString(R.string.stored_payment_cards_fragment_no_selected_store_dialog_header, getString(businessProfile.getStoreNamePerNameModel(false))),
                                            getString(R.string.stored_payment_cards_fragment_no_selected_store_dialog_content, getString(businessProfile.getStoreNamePerNameModel(false))),
                                            null);
        }
    }

    /**
     * This callback always stops the spinner and shows the manage area, whether or not the
     * response carries data.
     */
    private void onStripeCustomerLoaded(boolean hasSubscription, UCGetStripeCustomer.Response sc) {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        if(sc != null) {
            // The subscription's current card id is passed to the adapter so it can mark that row.
            // Without a subscription no row is marked.
            selectedSourceId = hasSubscription ? sc.result.selectedSource : null;

            DisplayableCard[] cards = UCGetStripeCustomer.convertResult(sc.result);
            paymentMethodsAdapter.setCards(cards, selectedSourceId);

            updateListVisibility();
        } else {
            Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onStripeCustomerFailed() {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike the Stripe path, this also requires rc.result to be non-null before the cards are
     * converted.
     */
    private void onRealexCardsLoaded(boolean hasSubscription, UCGetRealexCards.Response rc) {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        if (rc != null && rc.result != null) {
            selectedSourceId = hasSubscription ? rc.result.selectedSource : null;

            DisplayableCard[] displayableCards = UCGetRealexCards.convertResult(rc.result.cards);
            paymentMethodsAdapter.setCards(displayableCards, selectedSourceId);

            updateListVisibility();
        } else {
            Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onRealexCardsFailed() {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Square responses carry no selected source, so the adapter gets the selectedSourceId left
     * from an earlier Stripe or Realex load, or null.
     */
    private void onSquareCardsLoaded(UCGetSquareCards.Response response) {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        if(response != null && response.result != null) {
            paymentMethodsAdapter.setCards(UCGetSquareCards.convertResult(response.result.cards), selectedSourceId);

            updateListVisibility();
        } else {
            Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onSquareCardsFailed() {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows exactly one of the list and the empty hint, based on the adapter's current item count.
     */
    public void updateListVisibility() {
        if(paymentMethodsAdapter.getItemCount() > 0) {
            rvPaymentCards.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        } else {
            rvPaymentCards.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnAddPaymentCard)
    public void onAddPaymentCard() {
        if(selectedGroup == null) {
            Toast.makeText(getContext(), "Error occurred", Toast.LENGTH_SHORT).show();
            return;
        }
        saveSelectedGatewayKey();

        if(selectedGroup.getPaymentCardSaving() == PaymentCardSaving.stripe) {
            navigateToWithArguments(UpdateStripeCardFragment.class, UpdateStripeCardFragment.createArguments(
                    getTabIndex(), this.selectedGroup.getStoreId(), this.selectedGroup.getCurrencyCode(), this.selectedGroup.getLabel(), this.selectedGroup.requires3DSecure2()));
        } else if(selectedGroup.getPaymentCardSaving() == PaymentCardSaving.realex) {
            navigateToWithArguments(UpdateRealexCardFragment.class, UpdateRealexCardFragment.createArguments(getTabIndex(), this.selectedGroup.getStoreId(), this.selectedGroup.getLabel(), this.selectedGroup.getCurrencyCode()));
        } else if(selectedGroup.getPaymentCardSaving() == PaymentCardSaving.square) {
            // Square cards are entered in the SDK's own activity. The outcome comes back through
            // onActivityResult and then onSquareCardEntryResult.
            CardEntry.startCardEntryActivity(getActivity());
        } else {
            Toast.makeText(getContext(), "Error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCardSelected(DisplayableCard card) {
        if(this.basket.hasSubscription) {
            if (!card.isSelected(this.selectedSourceId)) {
                UCUpdateSubscriptionPaymentCard.Request request;
                if (card instanceof StripeCard) {
                    request = UCUpdateSubscriptionPaymentCard.createSelectStripeCardRequest(card.getCardSourceId());
                } else if(card instanceof RealexCard) {
                    request = UCUpdateSubscriptionPaymentCard.createSelectRealexCardRequest(card.getCardSourceId());
                } else {
                    request = new UCUpdateSubscriptionPaymentCard.Request();
                }

                // The progress key "ucUpdateSubscriptionPaymentCard" must match the remove calls
                // in both callbacks, or the progress indicator stays up.
                progressHelper.pushResource(R.string.progress_selecting_card, "ucUpdateSubscriptionPaymentCard");
                updateSubscriptionPaymentCard.requestAsync(request)
                        .subscribe(( result) -> onSubscriptionCardUpdated(result), true, () -> onSubscriptionCardUpdateFailed());
            }
        } else {
            editCard(card);
        }
    }

    /**
     * Reloading the list fetches the new selected source, so the highlighted row moves to the card
     * just chosen.
     */
    private void onSubscriptionCardUpdated(Boolean result) {
        progressHelper.remove("ucUpdateSubscriptionPaymentCard");
        loadPaymentCards();
    }

    private void onSubscriptionCardUpdateFailed() {
        progressHelper.remove("ucUpdateSubscriptionPaymentCard");
    }

    /**
     * The card's type must match the selected group's gateway. A Stripe card in a Stripe group
     * opens UpdateStripeCardFragment with the card to edit, and any mismatch shows an error toast.
     */
    public void editCard(DisplayableCard card) {
        saveSelectedGatewayKey();

        PaymentCardSaving selectedGateway = selectedGroup.getPaymentCardSaving();
        if(selectedGateway == PaymentCardSaving.stripe && card instanceof StripeCard) {
            navigateToWithArguments(UpdateStripeCardFragment.class, UpdateStripeCardFragment.createArguments(
                    getTabIndex(), this.selectedGroup.getStoreId(), this.selectedGroup.getCurrencyCode(), this.selectedGroup.getLabel(), this.selectedGroup.requires3DSecure2(), (StripeCard) card));
        } else if(selectedGateway == PaymentCardSaving.realex && card instanceof RealexCard) {

        } else if(selectedGateway == PaymentCardSaving.square && card instanceof SquareCard) {

        } else {
            Toast.makeText(getContext(), "Error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    public void saveSelectedGatewayKey() {
        // This writes into the fragment's own arguments bundle, which onViewCreated reads back
        // under the same key. The value saved is the group's label, and it is looked up in
        // groupsByKey on return.
        Bundle args = getArguments();
        args.putString("TAG_PREVIOUSLY_SELECTED_PAYMENT_GATEWAY_KEY", this.selectedGroup.getLabel());
    }

    @Override
    public void onCardRemoved(DisplayableCard card) {
        if(this.basket.hasSubscription) {
            if(card.isSelected(this.selectedSourceId)) {
                return;
            }
        }

        PaymentCardSaving selectedGateway = selectedGroup.getPaymentCardSaving();
        boolean stripeMatch = selectedGateway == PaymentCardSaving.stripe && card instanceof StripeCard;
        boolean realexMatch = selectedGateway == PaymentCardSaving.realex && card instanceof RealexCard;
        boolean squareMatch = selectedGateway == PaymentCardSaving.square && card instanceof SquareCard;
        if(stripeMatch) {
            CharSequence[] choices;
            DialogInterface.OnClickListener onOptionSelect;
            // Subscription users get only Delete. Otherwise Stripe offers Edit at index 0 and
            // Delete at index 1, which is the index order onEditOrDeleteChosen depends on.
            if(this.basket.hasSubscription) {
                choices = new CharSequence[]{"Delete"};
                onOptionSelect = (dialog, which) -> onSubscriptionDeleteChosen(card, dialog, which);
            } else {
                choices = new CharSequence[]{"Edit", "Delete"};
                onOptionSelect = (dialog, which) -> onEditOrDeleteChosen(card, dialog, which);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Choose action");
            builder.setItems(choices, onOptionSelect);
            AlertDialog alert = builder.create();
            alert.show();
        } else if(realexMatch || squareMatch) {
            CharSequence[] choices = new CharSequence[]{"Delete"};
            DialogInterface.OnClickListener onOptionSelect = (dialog, which) -> onDeleteOnlyChosen(card, dialog, which);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Choose action");
            builder.setItems(choices, onOptionSelect);
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Toast.makeText(getContext(), "Error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    private void onSubscriptionDeleteChosen(DisplayableCard card, DialogInterface dialog, int which) {
        deleteCard(card);
    }

    /**
     * which is the tapped item's index in the choices array built in onCardRemoved, so 0 means
     * Edit and anything else means Delete.
     */
    private void onEditOrDeleteChosen(DisplayableCard card, DialogInterface dialog, int which) {
        if(which == 0) { // Edit
            dialog.dismiss();
            editCard(card);
        } else { // Delete
            deleteCard(card);
        }
    }

    private void onDeleteOnlyChosen(DisplayableCard card, DialogInterface dialog, int which) {
        deleteCard(card);
    }

    /**
     * Picks the delete use case from the card's concrete type. Stripe cards are further split by
     * isStripePaymentMethod. Every path pushes the progress key "removecard", and each success and
     * failure callback removes it again.
     */
    public void deleteCard(DisplayableCard card) {
        if (card instanceof StripeCard) {
            StripeCard stripeCard = (StripeCard) card;
            if (stripeCard.isStripePaymentMethod()) {
                UCUpdateStripePaymentMethod.Request request = UCUpdateStripePaymentMethod.createDeleteCardRequest(
                        this.selectedGroup.getStoreId(), stripeCard.id);

                progressHelper.pushResource(R.string.progress_updating_card, "removecard");
                updateStripePaymentMethod.requestAsync(request)
                        .subscribe(response -> onStripePaymentMethodDeleted(response), true, () -> onStripePaymentMethodDeleteFailed());
            } else {
                UCUpdateStripeSource.Request request = UCUpdateStripeSource.createDeleteCardRequest(
                        this.selectedGroup.getStoreId(), stripeCard.id);

                progressHelper.pushResource(R.string.progress_updating_card, "removecard");
                updateStripeSource.requestAsync(request)
                        .subscribe(response -> onStripeSourceDeleted(response), true, () -> onStripeSourceDeleteFailed());
            }
        } else if (card instanceof RealexCard) {
            UCRealexDeleteCard.Request request = UCRealexDeleteCard.createRequest(
                    this.selectedGroup.getStoreId(), ((RealexCard) card).id);

            progressHelper.pushResource(R.string.progress_updating_card, "removecard");
            deleteRealexCard.requestAsync(request)
                    .subscribe(response -> onRealexCardDeleted(response), true, () -> onRealexCardDeleteFailed());
        } else if(card instanceof SquareCard) {
            UCSquareDeleteCard.Request request = UCSquareDeleteCard.createRequest(
                    this.selectedGroup.getStoreId(), ((SquareCard) card).id);

            progressHelper.pushResource(R.string.progress_updating_card, "removecard");
            deleteSquareCard.requestAsync(request)
                    .subscribe(response -> onSquareCardDeleted(response), true, () -> onSquareCardDeleteFailed());
        } else {
            Toast.makeText(getContext(), "Card type not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A successful delete reloads the list. A failed one shows the server's message when it is
     * non-empty, and otherwise the generic card-update message.
     */
    private void onStripePaymentMethodDeleted(UCUpdateStripePaymentMethod.Response response) {
        progressHelper.remove("removecard");

        if (response.result.status) {
            loadPaymentCards();
        } else {
            if(response.result.message != null && !response.result.message.isEmpty()) {
                this.showDialogWithTextAndCallback(
                        getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        response.result.message,
                        null
                );
            } else {
                this.showDialogWithTextAndCallback(
                        getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        getString(R.string.update_payment_card_fragment_update_card_issue_message),
                        null
                );
            }
        }
    }

    private void onStripePaymentMethodDeleteFailed() {
        progressHelper.remove("removecard");
    }

    /**
     * Source failures carry an error code, not text, and UCUpdateStripeSource.getErrorMessage
     * turns that code into the message shown.
     */
    private void onStripeSourceDeleted(UCUpdateStripeSource.Response response) {
        progressHelper.remove("removecard");

        if (response.result.status) {
            loadPaymentCards();
        } else {
            if(response.result.error != null) {
                String message = UCUpdateStripeSource.getErrorMessage(response.result.error.code);
                this.showDialogWithTextAndCallback(
                        getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        message,
                        null
                );
            } else {
                this.showDialogWithTextAndCallback(
                        getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        getString(R.string.update_payment_card_fragment_update_card_issue_message),
                        null
                );
            }
        }
    }

    private void onStripeSourceDeleteFailed() {
        progressHelper.remove("removecard");
    }

    /**
     * Only null falls back to the generic text here, so an empty server message is shown as is.
     */
    private void onRealexCardDeleted(UCRealexDeleteCard.Response response) {
        progressHelper.remove("removecard");

        if (response.result.status) {
            loadPaymentCards();
        } else {
            if(response.result.message != null) {
                this.showDialogWithTextAndCallback(
                        getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        response.result.message,
                        null
                );
            } else {
                this.showDialogWithTextAndCallback(
                        getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        getString(R.string.update_payment_card_fragment_update_card_issue_message),
                        null
                );
            }
        }
    }

    private void onRealexCardDeleteFailed() {
        progressHelper.remove("removecard");
    }

    /**
     * Same outcome handling as the Realex delete: reload on success, or show the server message,
     * falling back to the generic text only when it is null.
     */
    private void onSquareCardDeleted(UCSquareDeleteCard.Response response) {
        progressHelper.remove("removecard");

        if (response.result.status) {
            loadPaymentCards();
        } else {
            if (response.result.message != null) {
                this.showDialogWithTextAndCallback(
                        getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        response.result.message,
                        null
                );
            } else {
                this.showDialogWithTextAndCallback(
                        getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        getString(R.string.update_payment_card_fragment_update_card_issue_message),
                        null
                );
            }
        }
    }

    private void onSquareCardDeleteFailed() {
        progressHelper.remove("removecard");
    }

    /**
     * Every activity result is passed to the Square SDK's handler, and the request code is not
     * checked here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CardEntry.handleActivityResult(data, cardEntryResult -> onSquareCardEntryResult(cardEntryResult));
    }

    /**
     * Only a successful entry is acted on. A cancelled card entry is dropped without a message.
     */
    private void onSquareCardEntryResult(CardEntryActivityResult cardEntryResult) {
        if(cardEntryResult.isSuccess()) {
            CardDetails cd = cardEntryResult.getSuccessValue();
            String nonce = cd.getNonce();
            addSquareCard(nonce);
        }
    }

    /**
     * The nonce from Square's card entry is sent with the selected group's store id. The progress
     * key "addSquareCard" is removed in both callbacks.
     */
    public void addSquareCard(String nonce) {
        progressHelper.pushResource(R.string.progress_updating_card, "addSquareCard");
        UCSquareAddCard.Request request = UCSquareAddCard.createRequest(this.selectedGroup.getStoreId(), nonce);
        addSquareCardUseCase.requestAsync(request)
                .subscribe(response -> onSquareCardAdded(response), true, () -> onSquareCardAddFailed());
    }

    /**
     * On success the list reloads to show the new card. On failure the server message is shown, or
     * the default Square saving text when the message is null or empty.
     */
    private void onSquareCardAdded(UCSquareAddCard.Response response) {
        progressHelper.remove("addSquareCard");
        if(response.result.status) {
            loadPaymentCards();
        } else {
            String message = response.result.message;
            if(message == null || message.isEmpty()) {
                message = getString(R.string.square_card_saving_issue_body);
            }
            showDialogWithTextAndCallback(getString(R.string.square_card_saving_issue_title), message, null);
        }
    }

    /**
     * A failed request, as opposed to a negative server answer, always shows the default Square
     * saving message.
     */
    private void onSquareCardAddFailed() {
        progressHelper.remove("addSquareCard");
        showDialogWithTextAndCallback(
                getString(R.string.square_card_saving_issue_title),
                getString(R.string.square_card_saving_issue_body),
                null
        );
    }

    /**
     * The injected fields are read only after the WhitelabelComponentHolder init(this) call in
     * onViewCreated.
     */
    @Inject
    AnalyticsTracker appSettings;

    @Inject
    UserDetailsCache userDetailsCache;

    @Inject
    BusinessProfile businessProfile;

    @Inject
    StoreCache storeCache;

    @Inject
    OrdersCache ordersCache;

    @Inject
    Basket basket;

    @Inject
    UCMyOrdersGet getMyOrders;

    @Inject
    UCUserLogout logout;

    /**
     * Used as a progress indicator keyed by string. Each pushResource key here is removed by that
     * request's success and failure callbacks.
     */
    @Inject
    SelectionStack progressHelper;

    @Inject
    UCGetStripeCustomer getStripeCustomer;

    @Inject
    UCGetRealexCards getRealexCards;

    @Inject
    UCGetSquareCards getSquareCards;

    @Inject
    UCAddressLookUp addressLookUp;

    @Inject
    UCDeleteUserAddress deleteUserAddress;

    @Inject
    UCUpdateStripeSource updateStripeSource;

    @Inject
    UCUpdateStripePaymentMethod updateStripePaymentMethod;

    @Inject
    UCRealexDeleteCard deleteRealexCard;

    @Inject
    UCUpdateSubscriptionPaymentCard updateSubscriptionPaymentCard;

    @Inject
    UCSquareAddCard addSquareCardUseCase;

    @Inject
    UCSquareDeleteCard deleteSquareCard;

    @Inject
    StyleSettings sessionManager;

    /**
     * Created in setupRecyclerView. The load callbacks replace its cards, and updateListVisibility
     * reads its item count.
     */
    PaymentMethodsListAdapter paymentMethodsAdapter;
}
