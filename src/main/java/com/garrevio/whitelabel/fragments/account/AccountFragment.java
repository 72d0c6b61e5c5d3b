/*
 * Builds the account tab: a header with the user's name and email, a loyalty row, and a button
 * list whose entries depend on driver login, stored-card support, the loyalty system,
 * subscriptions and business settings. onViewCreated binds views, runs injection and reads the
 * caches. It then waits for the first layout pass so the buttons can be sized from the list's real
 * height. onResume subscribes to member summary, basket and order events, which refresh the
 * loyalty text, rebuild the buttons or reload the summary. Button actions either navigate to
 * another screen or run an async use case shown behind a tagged progress entry.
 */
package com.garrevio.whitelabel.fragments.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment;
import com.garrevio.whitelabel.fragments.injectors.WalkInLoyaltyFragment;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment;
import com.garrevio.whitelabel.fragments.subscriptions.SubscriptionsFragment;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.CancelSubscriptionAction;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.MemberSummaryData;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public final class AccountFragment extends BaseTabFragment {

    /**
     * The tab index travels in the arguments bundle, which the framework keeps when the fragment
     * is recreated.
     */
    public static AccountFragment newInstance(int tabIndex){
        AccountFragment fragment = new AccountFragment();

        Bundle args = BaseTabFragment.createTabArguments(tabIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_fragment, container, false);
    }

    /**
     * Set in onViewCreated and read by setupButtons (for the row count) and createButtons (for
     * which entries to add).
     */
    private boolean driverLoggedIn;
    private boolean hasStoredCards;
    /**
     * Records basket.hasSubscription as of the last createButtons call. onBasketChanged compares
     * against it to decide whether the list needs rebuilding.
     */
    private boolean hadSubscription;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.tvUserEmail)
    TextView tvUserEmail;

    @BindView(R.id.rootLoyaltyPoints)
    ViewGroup rootLoyaltyPoints;

    @BindView(R.id.tvLoyaltyPointsLabel)
    TextView tvLoyaltyPointsLabel, tvLoyaltyPointsCount;

    @BindView(R.id.tvSelectedStoresOnlyInfo)
    TextView tvSelectedStoresOnlyInfo;

    @BindView(R.id.divLoyaltyPoints)
    View divLoyaltyPoints;

    @BindView(R.id.rvButtons)
    RecyclerView rvButtons;

    /**
     * Replaced with a new instance on every setupButtons call.
     */
    private AccountButtonAdapter buttonsAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before any text is set. The component's inject call comes before the
        // first read of the collaborator fields declared at the end of the class.
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().inject(this);

        String fullName = userDetailsCache.getFirstName()
                + " " + userDetailsCache.getLastName();
        String email = userDetailsCache.getEmail();

        tvUserName.setText(fullName);
        tvUserEmail.setText(email);

        showMessage(getTabIndex(), null);

        analytics.trackScreen("Account Fragment");

        driverLoggedIn = userDetailsCache.isDriverLoggedIn();

        // Starts false and becomes true at the first store that supports any of the three card
        // managers. An empty store list leaves it false.
        hasStoredCards = false;

        for(Store store: storeCache.getStores()){
            if(store.canManageStripeCards()
                    || store.canManageRealexCards() || store.canManageSquareCards()){
                hasStoredCards = true;
                break;
            }

        }

        // The button height depends on the list height, so wait for the first layout pass
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Removing the listener first means the buttons are built once per created
                        // view. Later layout passes, including the one caused by setting the
                        // adapter, do not rebuild them.
                        view.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        setupButtons();
                    }
                });
    }

    /**
     * Rebuilds the list from the current state with a fresh adapter and layout manager. It runs
     * after the first layout, on member summary event 1, and when the basket's subscription flag
     * changes. The count starts at 4 and adds one each for driver login, stored cards, business id
     * 267 and walk-in loyalty. The total divides the list height: with 900 px, driver login and
     * stored cards, it is 6, giving 150 px rows.
     */
    public void setupButtons(){
        int buttonCount = 4;

        if(driverLoggedIn){
            ++buttonCount;
        }

        if(hasStoredCards){
            ++buttonCount;
        }

        if(businessProfile.businessId == 267) {
            ++buttonCount;
        }

        if(businessProfile.isLoyaltyWalkInEnabled) {
            ++buttonCount;
        }

        // rvButtons.getHeight() is read at call time. Calling this before the list is laid out
        // would size every row from a height of 0.
        buttonsAdapter =
                new AccountButtonAdapter(
                        createButtons(),
                        rvButtons.getHeight(),
                        buttonCount,
                        appConfig);

        rvButtons.setLayoutManager(new LinearLayoutManager(getContext()));
        rvButtons.setAdapter(buttonsAdapter);
    }

    /**
     * Order on screen follows insertion order: driver shift, mobile verification, profile, invite,
     * orders, holidays, addresses, subscriptions, cards, cancel subscription, about, walk-in
     * loyalty, then log out. Each entry pairs a label with a method reference run on click. The
     * four-argument form adds a background colour and the flag that picks the logout style.
     */
    public List<AccountButtonItem> createButtons(){
        List<AccountButtonItem> buttons = new ArrayList<>();

        int actionBarColor = colorProvider.colorBaseLighter.getColor();
        int logoutButtonColor = ContextCompat.getColor(getContext(), R.color.logout_red);

        if(driverLoggedIn){
            buttons.add(new AccountButtonItem(
                    getString(R.string.account_fragment_button_start_driver_shift),
                    this::startDriverShift));
        }

        // Verification is offered only under the REFER loyalty system, and only while the user
        // still requires it.
        if (businessProfile.getLoyaltySystem() == LoyaltySystem.REFER) {
            if (userDetailsCache.requiresMobileVerification()) {
                buttons.add(new AccountButtonItem(
                        getString(R.string.account_fragment_button_verify_mobile_number),
                        this::verifyMobileNumber));
            }
        }


        buttons.add(new AccountButtonItem(
                getString(R.string.account_fragment_button_edit_member_profile),
                this::openEditMemberProfile));

        if (businessProfile.getLoyaltySystem() == LoyaltySystem.REFER) {
            buttons.add(new AccountButtonItem(
                    getString(R.string.account_fragment_button_invite_friends),
                    this::openInviteFriends));
        }
        buttons.add(new AccountButtonItem(
                getString(R.string.account_fragment_button_my_orders),
                this::openMyOrders));

        // The selected store is null-checked before its order time model is read. Holidays appear
        // only for SUBSCRIPTION stores.
        if (storeCache.getSelectedStore() != null
                && storeCache.getSelectedStore().orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
            buttons.add(new AccountButtonItem(
                    getString(R.string.account_fragment_button_my_subscription_holidays),
                    this::openSubscriptionHolidays));
        }

        // Business ids listed in the config's specialBusinessIds get no delivery addresses entry.
        if(!appConfig.specialBusinessIds.contains(businessProfile.businessId)){
            buttons.add(new AccountButtonItem(
                    getString(R.string.account_fragment_button_delivery_addresses),
                    this::openDeliveryAddresses));
        }

        // This label is a literal string, not a string resource.
        if(businessProfile.businessId == 267) {
            buttons.add(new AccountButtonItem(
                    "Subscriptions",
                    this::openSubscriptions));
        }

        if(hasStoredCards){
            buttons.add(new AccountButtonItem(
                    getString(R.string.account_fragment_button_stored_payment_cards),
                    this::openStoredPaymentCards));
        }

        // Snapshot taken at build time, so onBasketChanged can detect when the basket's flag
        // flips.
        hadSubscription = basket.hasSubscription;

        if(hadSubscription){
            // Shares the logout colour but passes false, so styled buttons use the default style
            // rather than the logout one.
            buttons.add(new AccountButtonItem(
                    getString(R.string.account_fragment_button_cancel_subscription),
                    this::cancelSubscription, logoutButtonColor, false));
        }

        if(businessProfile.useGdkStyle) {
            buttons.add(new AccountButtonItem(
                    getString(R.string.account_fragment_button_about),
                    this::openAbout));
        }

        if(businessProfile.isLoyaltyWalkInEnabled) {
            buttons.add(new AccountButtonItem(
                    getString(R.string.account_fragment_btn_for_walkin_loyalty),
                    this::openWalkInLoyalty));
        }

        // Always the last entry, tinted with the logout colour and flagged true for the logout
        // style.
        buttons.add(new AccountButtonItem(
                getString(R.string.account_fragment_button_log_out),
                this::logout,
                logoutButtonColor,
                true));

        return buttons;
    }

    private void startDriverShift(){
        DriverActivity.start((Activity) getMainActivity());
    }

    private void verifyMobileNumber(){
        requestMobileVerification();
    }

    private void openEditMemberProfile(){
        navigateTo(EditMemberProfileFragment.class);
    }

    private void openInviteFriends(){
        navigateTo(ReferFriendInfoFragment.class);
    }

    private void openMyOrders(){
        navigateTo(MyOrdersFragment.class);
    }

    private void openSubscriptionHolidays(){
        navigateTo(SubscriptionHolidaysFragment.class);
    }

    private void openDeliveryAddresses(){
        navigateTo(DeliveryAddressesListFragment.class);
    }

    private void openSubscriptions(){
        navigateTo(SubscriptionsFragment.class);
    }

    private void openStoredPaymentCards(){
        navigateTo(StoredPaymentCardsFragment.class);
    }

    private void openAbout(){
        navigateTo(AboutFragment.class);
    }

    private void openWalkInLoyalty(){
        navigateTo(WalkInLoyaltyFragment.class);
    }

    private void logout(){
        performLogout();
    }

    /**
     * Does nothing without a selected store or a cancel action. MEMBER_ENABLED asks for
     * confirmation and then runs the cancel use case. TELEPHONE with a non-empty number offers to
     * dial the store. Any other combination shows nothing.
     */
    public void cancelSubscription() {
        Store selectedStore = storeCache.getSelectedStore();

        if (selectedStore == null || selectedStore.cancelSubscriptionAction == null) {
            return;
        }

        if(selectedStore.cancelSubscriptionAction == CancelSubscriptionAction.MEMBER_ENABLED) {
            showDialogWithTitleResourcesAndButtons(
                    R.string.subscription_cancel_subscription_title,
                    R.string.subscription_cancel_subscription_message,
                    getString(R.string.subscription_cancel_subscription_button),
                    getString(R.string.cancel),
                    new MaterialDialog
                            .ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);

                            // The tag "cancelsub" ties this progress entry to the remove calls in
                            // both callbacks. Both must use the same tag, or the entry stays.
                            progressDialog.pushResource(
                                    R.string.progress_cancelling_subscription,
                                    "cancelsub");

                            cancelSubscriptionUseCase
                                    .requestAsync(null)
                                    .subscribe(this::onCancelResult,
                                            true,
                                            this::onCancelError);
                        }

                        private void onCancelResult(Boolean success) {

                            progressDialog.remove("cancelsub");

                            // Only a successful result reloads the member summary. A false result
                            // or an error just clears the progress entry.
                            if (success) {
                                loadMemberSummary();
                            }
                        }

                        private void onCancelError() {

                            progressDialog.remove("cancelsub");
                        }
                    });
        }
        else if(selectedStore.cancelSubscriptionAction == CancelSubscriptionAction.TELEPHONE &&
                selectedStore.contactPhoneNumber != null && !selectedStore.contactPhoneNumber.isEmpty()) {
            // The trimmed number is used for the dial check, the dialog text and the dial call
            // alike.
            final String phone = selectedStore.contactPhoneNumber.trim();
            boolean canDial = AppUtils.canDial(getContext(), phone);

            // When the number cannot be dialled, null is passed as the call button label, and the
            // dialog keeps its cancel button.
            showDialogWithButtonsAndCancelable(
                    getString(R.string.account_fragment_cancel_subscription_dialog_title),
                    getString(R.string.account_fragment_cancel_subscription_dialog_body, phone),
                    canDial ? getString(R.string.account_fragment_cancel_subscription_dialog_call) : null,
                    getString(R.string.cancel),
                    true,
                    new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    AppUtils.dialPhone(getContext(), phone);
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    super.onNegative(dialog);
                    // The negative button explicitly cancels the dialog.
                    dialog.cancel();
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Each stream is added to subscriptions. The member summary is reloaded on every resume,
        // hiding the loyalty row until the request finishes.
        super.onResume();

        subscriptions.add(
                memberSummaryCache
                        .obsOnMain()
                        .subscribe(this::onMemberSummaryChanged));

        subscriptions.add(
                basket
                        .obsOnMain()
                        .subscribe(this::onBasketChanged));

        subscriptions.add(ordersCache.obsOnMain()
                .subscribe(this::onOrdersChanged));

        loadMemberSummary();
    }

    /**
     * Event 0 refreshes the loyalty row from the cache, and event 1 rebuilds the buttons. Any
     * other value is ignored.
     */
    private void onMemberSummaryChanged(Integer integer) {
        if (integer.equals(0)) {
            refreshLoyaltyFromCache();
        } else if (integer.equals(1)) {
            setupButtons();
        }
    }

    private void onBasketChanged(Basket basket) {
        // Compares the field, not the parameter. The rebuild stores the new value in
        // hadSubscription, so the same basket state does not trigger another rebuild.
        if (hadSubscription != this.basket.hasSubscription) {
            setupButtons();
        }
    }

    private void onOrdersChanged(Integer event) {

        // Only event 0 reloads the member summary; other order events are ignored.
        if(event.equals(0)){
            loadMemberSummary();
        }
    }

    public void refreshLoyaltyFromCache() {
        MemberSummaryData memberSummaryData = memberSummaryCache.getMemberSummaryData();
        showLoyaltyPoints(memberSummaryData);
    }

    /**
     * With null data or no loyalty system, the whole row is hidden. REFER shows the formatted
     * referral credit; the store note appears only when the balance is above 0 and the business
     * has excluded stores. POINTS and ORDERS show a label from loyaltyPointsName, defaulting to
     * "Points". POINTS with 12 points shows the count and its value, and ORDERS shows the order
     * count. A count of 0 or less hides the row.
     */
    public void showLoyaltyPoints(MemberSummaryData data) {
        LoyaltySystem loyaltySystem = businessProfile.getLoyaltySystem();

        if (data == null || loyaltySystem == null || (loyaltySystem != LoyaltySystem.POINTS && loyaltySystem != LoyaltySystem.ORDERS)) {

            if (data == null || loyaltySystem == null || loyaltySystem != LoyaltySystem.REFER) {
                divLoyaltyPoints.setVisibility(View.GONE);
                tvLoyaltyPointsLabel.setVisibility(View.GONE);
                tvLoyaltyPointsCount.setVisibility(View.GONE);
                tvSelectedStoresOnlyInfo.setVisibility(View.GONE);
            } else {
                divLoyaltyPoints.setVisibility(View.VISIBLE);
                tvLoyaltyPointsLabel.setVisibility(View.VISIBLE);
                tvLoyaltyPointsCount.setVisibility(View.VISIBLE);
                tvLoyaltyPointsLabel.setText(getString(R.string.refer_a_friend_available_credit_prefix) + ": ");
                tvLoyaltyPointsCount.setText(PriceFormatter.format(data.referFriendBalance));
                tvSelectedStoresOnlyInfo.setVisibility(data.referFriendBalance > 0 && businessProfile.hasExcludedReferLoyaltySystemStores ? View.VISIBLE : View.GONE);
                tvSelectedStoresOnlyInfo.setText(getString(R.string.refer_a_friend_loyalty_credit_limited_to_specific_stores, getString(businessProfile.getStoreNamePerNameModel(false, true))));
            }

            return;
        }

        divLoyaltyPoints.setVisibility(View.VISIBLE);
        tvLoyaltyPointsLabel.setVisibility(View.VISIBLE);
        tvLoyaltyPointsCount.setVisibility(View.VISIBLE);
        tvSelectedStoresOnlyInfo.setVisibility(View.GONE);

        String loyaltyPointsName = businessProfile.loyaltyPointsName != null ? businessProfile.loyaltyPointsName : "Points";
        // For example, "stars" becomes "Stars", and the next line renders it as "Stars: ".
        loyaltyPointsName = loyaltyPointsName.substring(0, 1).toUpperCase() + loyaltyPointsName.substring(1); //Capitalize

        tvLoyaltyPointsLabel.setText(loyaltyPointsName + ": ");

        if (loyaltySystem == LoyaltySystem.POINTS && data.loyaltyPoints > 0) {
            tvLoyaltyPointsCount.setText(getString(R.string.account_fragment_loyalty_points_value, String.valueOf(data.loyaltyPoints), PriceFormatter.format(data.pointsValue)));
        } else if (loyaltySystem == LoyaltySystem.ORDERS && data.orderPoints > 0) {
            tvLoyaltyPointsCount.setText(String.valueOf(data.orderPoints));
        } else {
            // tvSelectedStoresOnlyInfo is already GONE from above, so only these three need
            // hiding.
            divLoyaltyPoints.setVisibility(View.GONE);
            tvLoyaltyPointsLabel.setVisibility(View.GONE);
            tvLoyaltyPointsCount.setVisibility(View.GONE);
        }
    }

    public void loadMemberSummary() {
        // INVISIBLE keeps the row's space, so the layout does not shift. Both the success and the
        // failure callback make it visible again.
        rootLoyaltyPoints.setVisibility(View.INVISIBLE);

        memberSummaryUseCase
                .requestAsync(null)
                .subscribe(this::onMemberSummaryLoaded,
                        true,
                        this::onMemberSummaryFailed);
    }

    private void onMemberSummaryLoaded(Boolean result) {

        rootLoyaltyPoints.setVisibility(View.VISIBLE);
    }

    private void onMemberSummaryFailed() {
        rootLoyaltyPoints.setVisibility(View.VISIBLE);
    }

    public void performLogout() {
        // The tag "logout" pairs this entry with the remove call in both callbacks. Neither
        // outcome does anything else here.
        progressDialog.pushResource(R.string.progress_logout, "logout");

        logoutUseCase
                .requestAsync(null)
                .subscribe(this::onLogoutComplete,
                        true,
                        this::onLogoutFailed);
    }

    private void onLogoutComplete(Boolean b) {

        progressDialog.remove("logout");
    }

    private void onLogoutFailed() {

        progressDialog.remove("logout");
    }

    public void requestMobileVerification() {
        userDetailsCache.requestMobileVerification();
    }

    @Override
    public boolean onBackPressed2() {
        return false;
    }

    /**
     * None of the fields below is assigned in this class. They are read only from onViewCreated
     * onward, after the component's inject call.
     */
    AppConfig appConfig;

    StyleSettings colorProvider;

    SelectionStack progressDialog;

    UserDetailsCache userDetailsCache;

    StoreCache storeCache;

    MemberSummaryCache memberSummaryCache;

    OrdersCache ordersCache;

    UCMyOrdersGet myOrdersUseCase;

    UCUserGetMemberSummary memberSummaryUseCase;

    UCCancelSubscription cancelSubscriptionUseCase;

    UCUserLogout logoutUseCase;

    BusinessProfile businessProfile;

    Basket basket;

    AnalyticsTracker analytics;
}
