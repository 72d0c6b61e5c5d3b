package com.garrevio.whitelabel.fragments.realexpayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.models.RealexMode;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.RealexHostedPaymentVersion;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.realexpayments.hpp.HPPError;
import com.realexpayments.hpp.HPPManager;
import com.realexpayments.hpp.HPPManagerListener;

import java.util.Map;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Hosts the Realex hosted payment page for one order and routes its result, cancel and error
 * callbacks to navigation and dialogs.
 */
public class RealexPaymentFragment extends BaseTabFragment implements RealexPaymentCallback {

    BusinessProfile businessProfile;
    OrdersCache ordersCache;
    Session session;
    UserDetailsCache userDetailsCache;
    AppConfig apiConfig;
    StoreCache storeCache;

    /**
     * Later puts win: the given bundle overwrites any tab argument with the same key, and the mode
     * and order ID overwrite the bundle's. The mode must be an exact RealexMode constant name,
     * because onCreate passes it to valueOf.
     */
    public static Bundle newInstance(
            Bundle bundle,
            int tab,
            String realexMode,
            String orderID
    ) {
        Bundle args = createTabArguments(tab);
        args.putAll(bundle);
        args.putString("RealexMode", realexMode);
        args.putString("OrderID", orderID);
        return args;
    }

    private HPPManager hppRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* The fragment shall inject its dependencies. */
        super.onCreate(savedInstanceState);

        // Injection must come first, since the request setup below reads apiConfig and storeCache.
        WhitelabelComponentHolder.getInstance().inject(this);

        Bundle args = getArguments();
        String orderId = args.getString("OrderID");
        // valueOf throws if the stored mode is missing or is not an exact constant name.
        RealexMode realexMode = RealexMode.valueOf(args.getString("RealexMode"));
        /* The fragment shall prepare the Realex HPP request. */
        hppRequest = new HPPManager();

        // Both server URLs built here carry the order ID taken from the arguments.
        hppRequest.setHppRequestProducerURL(apiConfig.getFullUrl() + "getRealexHPPProducerData.json?order_id=" + orderId);
        /* The fragment shall direct the HPP request depending on the Realex mode. */
        hppRequest.setHppURL(realexMode == RealexMode.live ?
                "https://pay.realexpayments.com/pay" : "https://pay.sandbox.realexpayments.com/pay");
        hppRequest.setHppResponseConsumerURL(apiConfig.getFullUrl() + "processRealexHPPConsumerData/realexconsumer/" + orderId);
        hppRequest.setSupplementaryData("order_id", orderId);

        // This is skipped when no store is selected. Otherwise the value passed is true only for
        // VERSION_1.
        if (storeCache.getSelectedStore() != null) {
            HPPManager.setIsEncoded(
                    storeCache.getSelectedStore().getRealexHostedPaymentVersion() == RealexHostedPaymentVersion.VERSION_1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.realex_wrapper_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        /* The fragment shall inject the Realex HPP fragment into the space in its layout. */
        ButterKnife.bind(this, view);

        // The returned fragment is added only when the main activity is a
        // HPPManagerListener. Otherwise the wrapper layout stays empty.
        Fragment realexFragment = hppRequest.newInstance();

        if(getMainActivity() instanceof HPPManagerListener) {
            getMainActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flContent, realexFragment)
                    .commit();
        }
    }

    @Override
    public void onPaymentResult(Map<String, String> map) {
        // The result is read from the raw key/value map the payment page returned.
        RealexPaymentResult realexPaymentResult = new RealexPaymentResult(map);
        /* The page result shall be used to inspect whether the payment was successful or not. */
        if (realexPaymentResult.isSuccessful()) {
            /* A successful payment shall set the userDetailsCache.setPreviouslyOrdered flag to true. */
            userDetailsCache.setPreviouslyOrdered(true);

            /* A successful payment shall update the session. */
            session.updateSession(realexPaymentResult.getSessionData());

            /* A successful payment shall cause the OrdersCache to hold the OrderComplete. */
            ordersCache.freshOrderComplete(realexPaymentResult.getOrderComplete());
            // The pending order ID is cleared only after the completed order has been stored.
            ordersCache.freshOrderId = null;

            /* The business profile shall be inspected to see whether it is a subscription and, if so the user shall be directed to the Shopping Basket page. */
            if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                /* A subscription service shall clear the back stack when the fragment is shown. */
                navigateAndClearBackStack(BasketFragment.class);
            } else {
                /* A normal service shall allow the back stack when the fragment is shown. */
                navigateToWithArguments(OrderCompleteFragment.class, getArguments());
            }
        } else {
            /* An unsuccessful payment shall show a dialog stating that the payment has failed. */
            showDialogWithResources(
                    R.string.realex_payment_not_processed_error_dialog_title,
                    R.string.realex_payment_not_processed_error_dialog_body);
            /* An unsuccessful payment shall force a backwards navigation. */
            onBackPressed2();
        }
    }

    @Override
    public void onPaymentCancelled() {
        /* A cancelled payment shall take no action. */
    }

    /**
     * Every HPPError gets the same general dialog and back navigation. The error itself is never
     * inspected.
     */
    @Override
    public void onPaymentError(HPPError hppError) {
        /* An error payment shall show a dialog stating that the payment has failed. */
        showDialogWithResources(
                R.string.realex_payment_general_error_dialog_title,
                R.string.realex_payment_general_error_dialog_body);
        /* An error payment shall force a backwards navigation. */
        onBackPressed2();
    }
}
