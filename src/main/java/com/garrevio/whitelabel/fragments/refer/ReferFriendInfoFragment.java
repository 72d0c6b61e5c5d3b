/*
 * Shows the refer-a-friend screen: a reward headline built from the business profile amounts, the
 * user's referral code and available credit, and buttons to copy the code, share an invite or
 * request mobile verification. It appears either as a tab via newInstance or stacked over the
 * content via show, which also creates a dialog-style toolbar helper. refreshRewards recomputes
 * all text and visibility. It runs when the view is created and whenever the login, member summary
 * or orders observables subscribed in onResume emit. loadMemberSummary only starts a request; its
 * callbacks do nothing.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.MemberSummaryData;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public final class ReferFriendInfoFragment extends BaseTabFragment{
    private FragmentManager fragmentManager;

    @BindView(R.id.tvReferHeader)
    TextView tvReferHeader;

    @BindView(R.id.tvReferInfo)
    TextView tvReferInfo;

    @BindView(R.id.flReferCode)
    FrameLayout flReferCode;

    @BindView(R.id.tvReferCode)
    TextView tvReferCode;

    @BindView(R.id.tvReferCodeNotAvailableLabel)
    TextView tvReferCodeNotAvailableLabel;

    @BindView(R.id.btnInviteFriends)
    Button btnInviteFriends;

    @BindView(R.id.tvRewardCredit)
    TextView tvRewardCredit;

    @BindView(R.id.tvSelectedStoresOnlyInfo)
    TextView tvSelectedStoresOnlyInfo;

    @BindView(R.id.tvViewTermsAndConditions)
    TextView tvViewTermsAndConditions;

    @BindView(R.id.btnVerifyMobileNumber)
    Button btnVerifyMobileNumber;

    @BindView(R.id.ivReferFriendLogo)
    ImageView ivReferFriendLogo;

    @BindView(R.id.progressReferFriendLogo)
    ProgressBar progressReferFriendLogo;

    @BindView(R.id.toolbarForDialog)
    LinearLayout toolbarForDialog;

    @Inject
    BusinessProfile businessProfile;

    @Inject
    UserDetailsCache userDetails;

    @Inject
    OrdersCache ordersCache;

    @Inject
    UCUserGetMemberSummary memberSummaryUseCase;

    @Inject
    MemberSummaryCache memberSummaryCache;

    @Inject
    Picasso picasso;


    @Inject
    StyleSettings themeConfig;

    /**
     * Non-null only when the fragment was opened through show(). Every use is guarded, so the tab
     * path leaves it null and falls back to tab behaviour.
     */
    private ToolbarForDialogHelper toolbarHelper;

    // held here so the image loader's weak reference to the target stays alive
    private Target logoTarget;

    /**
     * Adds the fragment over android.R.id.content and onto the back stack. commit only schedules
     * the transaction, so the helper created on the next line already exists when onCreate checks
     * it.
     */
    public void show(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        fragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content,this)
                .addToBackStack(ReferFriendInfoFragment.class.getName())
                .commit();
        this.toolbarHelper = new ToolbarForDialogHelper(this);
    }

    /**
     * Tab path: only the tab index goes into the arguments, and no toolbar helper is created.
     */
    public static ReferFriendInfoFragment newInstance(int index) {
        ReferFriendInfoFragment fragment = new ReferFriendInfoFragment();
        fragment.setArguments(BaseTabFragment.createTabArguments(index));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede onViewCreated, which reads businessProfile and userDetails
        // through refreshRewards and loadLogo.
        WhitelabelComponentHolder.getInstance().inject(this);
        if (this.toolbarHelper != null) {
            toolbarHelper.enableOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (this.toolbarHelper != null) {
            return toolbarHelper.handleMenuItem(item);
        }
        else {
            // Without a helper, every menu item is reported as handled.
            return true;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.refer_friend_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before any of them are touched below.
        ButterKnife.bind(this, view);
        showMessage(getTabIndex(), getString(R.string.refer_a_friend_view_title));
        if (this.toolbarHelper != null) {
            toolbarHelper.setup(getMainActivity(), toolbarForDialog, getString(R.string.refer_a_friend_view_title), true);
        }

        flReferCode.setOnClickListener(v -> onCopyCodeClicked(v));
        btnInviteFriends.setOnClickListener(v -> onInviteFriendsClicked(v));
        btnVerifyMobileNumber.setOnClickListener(v -> onVerifyMobileClicked(v));

        refreshRewards();
        loadLogo();
    }

    private void onCopyCodeClicked(View v) {
        copyInviteCode();
    }

    private void onInviteFriendsClicked(View v) {
        shareInviteMessage();
    }

    private void onVerifyMobileClicked(View v) {
        requestMobileVerification();
    }

    private void loadLogo() {
        // An invalid logo URL shows the bundled gift drawable at once and never shows the spinner.
        if (!URLUtil.isValidUrl(businessProfile.referFriendLogoImage)) {
            ivReferFriendLogo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.wrapped_present_emoji_by_google));
            return;
        }
        progressReferFriendLogo.setIndeterminateTintList(ColorStateList.valueOf(themeConfig.colorBaseDark.getColor()));
        progressReferFriendLogo.setVisibility(View.VISIBLE);

        // logo size in px
        int containerWidth = (int) (this.getResources().getDisplayMetrics().density * 120);
        // The target is square. For example, a density of 2.0 gives 120 * 2.0 = 240, so the bitmap
        // is resized to 240 by 240 px.
        int containerHeight = containerWidth;

        picasso.load(businessProfile.referFriendLogoImage)
                .resize(containerWidth, containerHeight)
                .into(logoTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        ivReferFriendLogo.setImageBitmap(bitmap);
                        progressReferFriendLogo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        progressReferFriendLogo.setVisibility(View.GONE);
                        ivReferFriendLogo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.wrapped_present_emoji_by_google));
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });

    }

    /**
     * Header rules: rewards of 5 and 5 give one combined line; 5 and 0 give only the referrer
     * line; 5 and 3 give two lines joined by a newline; two amounts of zero or less leave the
     * header empty.
     */
    public void refreshRewards() {
        double amountForReferrer = businessProfile.referFriendSpendReward;
        double amountForFriend = businessProfile.referFriendNewCustomerReward;

        StringBuilder tvReferHeaderText = new StringBuilder();
        if (amountForReferrer > 0 || amountForFriend > 0) {
            // Exact double comparison, so two amounts that format alike but differ slightly
            // produce two separate lines.
            if (amountForReferrer == amountForFriend) {
                tvReferHeaderText.append(
                        getString(R.string.refer_a_friend_you_and_friend_reward_title, PriceFormatter.format(amountForReferrer, true)));
            } else {
                if (amountForReferrer > 0) {
                    tvReferHeaderText.append(
                            getString(R.string.refer_a_friend_you_reward_title, PriceFormatter.format(amountForReferrer, true)));
                }

                if (amountForFriend > 0) {
                    if (tvReferHeaderText.length() > 0) {
                        tvReferHeaderText.append("\n");
                    }
                    tvReferHeaderText.append(
                            getString(R.string.refer_a_friend_friend_reward_title, PriceFormatter.format(amountForFriend, true)));
                }
            }
        }
        tvReferHeader.setText(tvReferHeaderText.toString());
        tvReferInfo.setText(businessProfile.referFriendExistingCustomerText);
        tvReferCode.setText(userDetails.getReferFriendCode());
        tvRewardCredit.setText( getString(R.string.refer_a_friend_available_credit_prefix) + ":" + "\n" + PriceFormatter.format(this.userDetails.getReferFriendBalance(),false));

        // The stores-limited note is visible only with a positive balance and some excluded
        // stores, but its text is set in every case.
        tvSelectedStoresOnlyInfo.setVisibility(this.userDetails.getReferFriendBalance() > 0 && businessProfile.hasExcludedReferLoyaltySystemStores ? View.VISIBLE : View.GONE);
        tvSelectedStoresOnlyInfo.setText(getString(R.string.refer_a_friend_loyalty_credit_limited_to_specific_stores, getString(businessProfile.getStoreNamePerNameModel(false, true))));
        tvViewTermsAndConditions.setVisibility(View.GONE);

        // decide to hide if no orders
        MemberSummaryData summary = this.memberSummaryCache.getMemberSummaryData();
        // A null summary means none has been received yet. The branch below turns that into a
        // loading message instead of the first-order message.
        Integer memberOrdersPlaced = summary != null ? summary.placedOrders : null;

        // the verify button is shown only while mobile verification is required
        btnVerifyMobileNumber.setVisibility((this.userDetails.requiresMobileVerification()) ? View.VISIBLE : View.GONE);

        // Checks run in priority order. Verification hides the code first. Next, with
        // hide-until-order enabled, a null count shows the loading text and 0 shows the
        // activates-after-first-order text. For example, 2 orders falls through and shows the
        // code.
        if (this.userDetails.requiresMobileVerification()) {
            // if the user is not verified we hide the code no matter what
            this.setCodeVisible(false, getString( R.string.refer_a_friend_verification_required));
        }
        else if (businessProfile.referFriendHideCodeUntilOrder && (memberOrdersPlaced == null || memberOrdersPlaced <= 0)) {
            this.setCodeVisible(false, getString((memberOrdersPlaced == null) ? R.string.refer_a_friend_loading_code : R.string.refer_a_friend_activates_after_first_order));
        }
        else {
            // we show the code if no mobile verification is required
            // and the code does not have to wait for a first order
            this.setCodeVisible(true,"");
        }
    }

    /**
     * The code frame and invite button always share one visibility and the label takes the
     * opposite one. The message is written even when the code is visible, where callers pass an
     * empty string.
     */
    private void setCodeVisible(boolean visible, String overrideMessage) {
        flReferCode.setVisibility((visible) ? View.VISIBLE : View.GONE);
        btnInviteFriends.setVisibility((visible) ? View.VISIBLE : View.GONE);
        tvReferCodeNotAvailableLabel.setVisibility((visible) ? View.GONE : View.VISIBLE);
        tvReferCodeNotAvailableLabel.setText(overrideMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds three subscriptions, and every emission from them re-runs
        // refreshRewards or, for orders, may reload the summary.
        subscriptions.add(userDetails.loggedInStateObservableOnMain().subscribe((loggedIn) -> this.onLoggedInStateChanged(loggedIn)));
        subscriptions.add(this.memberSummaryCache.obsOnMain().subscribe((none) -> this.onMemberSummaryChanged(none)));
        subscriptions.add(this.ordersCache.obsOnMain().subscribe((orders) -> this.onOrdersCountChanged(orders)));

        // The request starts after the subscriptions, so a member summary emission caused by it
        // arrives while the listener above is attached.
        loadMemberSummary();
    }

    private void onLoggedInStateChanged(Boolean loggedIn) {
        refreshRewards();
    }

    private void onMemberSummaryChanged(Integer none) {
        refreshRewards();
    }

    private void onOrdersCountChanged(Integer ordersCount){
        // Only an orders count of exactly 0 reloads the member summary; a count such as 3 is
        // ignored.
        if(!ordersCount.equals(0)) return;
        loadMemberSummary();
    }

    public void loadMemberSummary(){
        // Both the success and error callbacks do nothing, so the screen changes only when one of
        // the observables subscribed in onResume emits.
        memberSummaryUseCase.requestAsync(null).subscribe((loginResponse)-> onLoginStateNoop(loginResponse), true, ()-> onMemberSummaryError());

    }

    private static void onLoginStateNoop(Boolean loginResponse) {
        // leave this empty
    }

    private static void onMemberSummaryError() {
        // leave this empty
    }

    public void copyInviteCode() {
        try {
            // Any exception here, including one from a missing context, is caught and reported
            // with a fixed English toast instead of propagating.
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the code as currently displayed, not a fresh value from userDetails.
            ClipData clip = ClipData.newPlainText("Invite code", tvReferCode.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.refer_a_friend_invite_code_copied_title, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Error occurred when copying invite code", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareInviteMessage() {
        // The code is read from the text view, so it matches what refreshRewards last displayed,
        // even while the code row is hidden.
        String inviteCode = tvReferCode.getText().toString();

        // A missing first name falls back to the literal phrase Your friend.
        String friendName = userDetails.getFirstName() != null ? userDetails.getFirstName() : "Your friend";
        String businessName = businessProfile.businessName;
        String subject = getString(R.string.refer_a_friend_invite_subject, businessName);
        String friendCredit = PriceFormatter.format(businessProfile.referFriendNewCustomerReward);

        // share invite message


        String message;
        // A reward above zero selects the template that also includes the formatted friend credit.
        if (businessProfile.referFriendNewCustomerReward > 0) {
            message = getString(R.string.refer_a_friend_invite_message, friendName, friendCredit, businessName, inviteCode);
        } else {
            message = getString(R.string.refer_a_friend_invite_message_without_reward, friendName, businessName, inviteCode);
        }

        if (businessProfile.referFriendLinkURL != null && !businessProfile.referFriendLinkURL.isEmpty()) {
            // Every #### in the link template becomes the code; a template ending in ?c=#### with
            // code AB12 ends in ?c=AB12. The link follows a colon and a blank line, while a
            // message without a link ends with a period.
            String shareLink = businessProfile.referFriendLinkURL.replace("####", inviteCode);
            message += ":\n\n" + shareLink ;
        } else {
            message += ".";
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");

        // A null chooser title leaves the system's default title in place.
        startActivity(Intent.createChooser(sendIntent, null));
    }

    public void requestMobileVerification() {
        // Only delegates; the screen reflects the result when the login state or member summary
        // observables emit.
        this.userDetails.requestMobileVerification();
    }

    @Override
    public boolean onBackPressed2() {
        // In overlay mode the helper navigates back and false is returned; the tab path defers to
        // the base class.
        if (this.toolbarHelper != null) {
            this.toolbarHelper.navigateBack();
            return false;
        }
        else {
            return super.onBackPressed2();
        }
    }

}
