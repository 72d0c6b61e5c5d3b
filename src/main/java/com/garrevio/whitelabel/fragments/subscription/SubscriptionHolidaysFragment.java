/*
 * Shows the signed-in user's subscription holidays as a list and lets them add a holiday through a
 * date-range picker or remove one by long-pressing it. onViewCreated binds the views, injects the
 * dependencies and builds the list. onResume subscribes to the shared holidays cache and starts a
 * fetch. Rows change only when the cache reports code 0, which makes the adapter reread the cache
 * and re-decides whether the empty hint shows. Add and delete requests show a progress entry under
 * a fixed key and remove it by the same key whether the request succeeds or fails.
 */
package com.garrevio.whitelabel.fragments.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.subscription.SubscriptionHoliday;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SubscriptionHolidaysFragment extends BaseTabFragment implements
    SubscriptionHolidayPickerDialog.SubscriptionHolidayPickerDialog_Listener,
    SubscriptionHolidaysListAdapter.SubscriptionHolidayItemListener {

    /**
     * These fields are filled by the inject call in onViewCreated and are null until then, so no
     * code may use them earlier.
     */
    AnalyticsTracker appConfig;
    SelectionStack progressDialogManager;
    BusinessProfile businessProfile;
    OrdersCache ordersCache;
    UserDetailsCache userDetailsCache;
    SubscriptionHolidaysCache subscriptionHolidaysCache;
    UCGetSubscriptionHolidays getSubscriptionHolidays;
    UCAddSubscriptionHoliday addSubscriptionHoliday;
    UCDeleteSubscriptionHoliday deleteSubscriptionHoliday;
    StyleSettings userSession;

    /**
     * These view fields are set by ButterKnife.bind in onViewCreated and are null before it runs.
     */
    @BindView(R.id.btnAddSubscriptionHoliday)
    Button btnAddSubscriptionHoliday;
    @BindView(R.id.rvSubscriptionHolidays)
    RecyclerView rvSubscriptionHolidays;
    @BindView(R.id.tvListEmptyHint)
    TextView tvListEmptyHint;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * Created in setUpList and reads rows from the same subscriptionHolidaysCache instance this
     * fragment observes.
     */
    private SubscriptionHolidaysListAdapter adapter;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would attach it twice.
        return inflater.inflate(R.layout.subscription_holidays_list_fragment, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first because the listeners and setUpList use the view fields;
        // injection must come before setUpList, whose adapter takes subscriptionHolidaysCache, and
        // before the trackScreen call on appConfig.
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().inject(this);

        showMessage(getTabIndex(), "My Subscription Holidays");
        appConfig.trackScreen("My Subscription Holidays");
        btnAddSubscriptionHoliday.setOnClickListener(
            (v) -> { showHolidayPicker(v); }
        );
        srlRefresh.setOnRefreshListener(
            () -> { refreshHolidays(); }
        );
        // The list starts with no rows; they appear only after the cache reports code 0 and
        // onCacheUpdated reloads the adapter.
        setUpList(rvSubscriptionHolidays);
    }

    private void showHolidayPicker(View v) {
        // Passes this fragment, which implements the picker's listener interface, so the chosen
        // range can come back through onHolidayRangePicked.
        SubscriptionHolidayPickerDialog contactLessDialog = SubscriptionHolidayPickerDialog.newInstance(
            this
        );
        // Shown on the activity's fragment manager, tagged with the dialog's simple class name.
        contactLessDialog.show(
            getMainActivity().getSupportFragmentManager(),
            SubscriptionHolidayPickerDialog.class.getSimpleName()
        );
    }

    private void setUpList(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SubscriptionHolidaysListAdapter(subscriptionHolidaysCache, this);
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
    }

    /**
     * Called from onResume and from a swipe. The response only stops the spinner and rechecks the
     * empty state; the rows themselves change through onCacheUpdated.
     */
    public void refreshHolidays() {
        getSubscriptionHolidays
            .requestAsync(null)
            .subscribe((r) -> { onRefreshed(r); }, true, () -> { onRefreshFailed(); });
    }

    /**
     * The Boolean response is not read; stopping the spinner ends the swipe gesture's refresh
     * indicator.
     */
    private void onRefreshed(Boolean response) {
        srlRefresh.setRefreshing(false);
        updateEmptyState();
    }
    
    /**
     * Also rechecks the empty state so the hint matches whatever the cache still holds after the
     * failed fetch.
     */
    private void onRefreshFailed() {
        srlRefresh.setRefreshing(false);
        updateEmptyState();
        Toast.makeText(getContext(), "Couldn't refresh holidays list", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes before refreshHolidays so that cache updates caused by that fetch reach
        // onCacheUpdated; each resume adds one more subscription to subscriptions.
        subscriptions.add(
            subscriptionHolidaysCache.obsOnMain().subscribe((r) -> { onCacheUpdated(r); })
        );
        refreshHolidays();
    }

    private void onCacheUpdated(Integer result) {
        // Only code 0 is acted on: a result of 0 reloads the rows and the hint, while any other
        // value, such as 1, leaves both as they are.
        if (result.equals(0)) {
            adapter.updateHolidays();
            updateEmptyState();
        }
    }

    public void updateEmptyState() {
        // A null array and a zero-length array both count as empty. For example, null or length 0
        // hides the list and shows the hint, and length 3 shows the list and hides the hint.
        if (subscriptionHolidaysCache.subscriptionHolidays == null
            || subscriptionHolidaysCache.subscriptionHolidays.length <= 0) {
            rvSubscriptionHolidays.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        } else {
            rvSubscriptionHolidays.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHolidayClick(SubscriptionHoliday holiday) {
    }

    @Override
    public void onHolidayLongClick(SubscriptionHoliday holiday) {
        // Long press first asks for confirmation; only the positive button sends the delete, and
        // cancel does nothing.
        showDialogWithTitleResourcesAndButtons(
            R.string.subscription_holiday_remove_dialog_title,
            R.string.subscription_holiday_remove_dialog_message,
            getString(R.string.subscription_holiday_remove_dialog_button),
            getString(R.string.cancel),
            new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    // The key "deleteholiday" pairs this push with the remove calls below, which
                    // run on success and on failure alike.
                    progressDialogManager.pushResource(
                        R.string.progress_updating_delete_subscription_holiday,
                        "deleteholiday"
                    );
                    // The request is built from the id of the holiday that was long-pressed,
                    // captured by this callback.
                    deleteSubscriptionHoliday.requestAsync(
                        UCDeleteSubscriptionHoliday.createRequest(holiday.id)
                    ).subscribe(
                        (r) -> { onDeleteCompleted(r); },
                        true,
                        () -> { onDeleteFailed(); }
                    );
                }

                private void onDeleteCompleted(Boolean response) {
                    progressDialogManager.remove("deleteholiday");
                }

                private void onDeleteFailed() {
                    progressDialogManager.remove("deleteholiday");
                }
            }
        );
    }

    @Override
    public void onHolidayRangePicked(org.joda.time.DateTime start, org.joda.time.DateTime end) {
        // A range with a null end, or one that fails end.isAfter(start), is dropped silently. No request
        // is sent and no progress is shown.
        if (start == null || end == null || !end.isAfter(start)) {
            return;
        }
        // The key "addholiday" must match the remove calls in onAddCompleted and onAddFailed.
        progressDialogManager.pushResource(R.string.progress_updating_add_subscription_holiday, "addholiday");
        addSubscriptionHoliday.requestAsync(
            UCAddSubscriptionHoliday.createRequest(start, end)
        ).subscribe(
            (r) -> { onAddCompleted(r); },
            true,
            () -> { onAddFailed(); }
        );
    }

    /**
     * The response value is not read; the list is updated only if the cache reports code 0
     * afterwards.
     */
    private void onAddCompleted(Boolean response) {
        progressDialogManager.remove("addholiday");
    }

    private void onAddFailed() {
        progressDialogManager.remove("addholiday");
    }
}
