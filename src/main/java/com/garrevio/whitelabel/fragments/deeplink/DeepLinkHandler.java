/*
 * Coordinates deep link campaigns for a screen along two paths. For an incoming DeepLinkData, it
 * first purges expired dismissals and skips dismissed campaigns. It then queues a DeepLinkDialog,
 * which is posted only once the app config reports it is configured. Choosing the action requests
 * the notification action and may ask the user to confirm overriding conflicts. Separately, it
 * reads the cached NotificationAction and routes it to one of the caller's navigation callbacks,
 * either on demand or when the cache emits zero. The pending action is the state shared across
 * threads, and this object's lock guards it.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import android.os.Handler;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.models.deeplink.NotificationAction;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.views.DialogFactory;

import uk.co.hungrrr.bigmannysburgers.R;

public class DeepLinkHandler {
    /**
     * Bound to the constructing thread's looper, so queued dialogs run on that thread. It must
     * therefore be built on a thread that has a looper.
     */
    private final Handler handler = new Handler();
    /**
     * Holds at most one queued dialog. A newer deep link replaces one that has not run yet, and it
     * is cleared as soon as it is posted.
     */
    private Runnable pendingAction;
    /**
     * When true, the cached action is cleared after dispatch, so each cached action is routed only
     * once.
     */
    private final boolean clearAfterRun;
    private final rx.functions.Action0 onActionCallback;
    private final rx.functions.Action1<Integer> onAddedItemCallback;
    private final rx.functions.Action2<Integer, Integer> onItemCallback;
    private final rx.functions.Action1<Integer> onCategoryCallback;

    NotificationActionCache notificationActionCache;
    UCGetNotificationAction getNotificationAction;
    SelectionStack progressController;
    AppConfig appSession;
    DismissedCampaignProvider dismissedStore;

    public DeepLinkHandler(boolean clearAfterRun,
                           rx.functions.Action0 onActionCallback,             // called when any action is detected
                           rx.functions.Action1<Integer> onAddedItemCallback, // called when action requires navigation to an added item, with its id
                           rx.functions.Action2<Integer, Integer> onItemCallback, // called when action requires item navigation, with cat id and item id
                           rx.functions.Action1<Integer> onCategoryCallback) { // called when action requires category navigation with cat id
        // dependency injection
        WhitelabelComponentHolder.getInstance().init(this);

        this.clearAfterRun = clearAfterRun;
        this.onActionCallback = onActionCallback;
        this.onAddedItemCallback = onAddedItemCallback;
        this.onItemCallback = onItemCallback;
        this.onCategoryCallback = onCategoryCallback;

        // Every config emission re-checks the queue, so a dialog queued before configuration is
        // shown once configuration arrives.
        appSession.observeConfigured().subscribe(this::onConfigured);
    }

    /**
     * The emitted flag is ignored, because runPendingAction asks appSession itself, so an emission
     * while still unconfigured leaves the dialog queued.
     */
    private void onConfigured(Boolean isConfigured) {
        runPendingAction();
    }

    /**
     * The subscription joins the caller's composite and ends with it. With runAction true, the
     * cached action is also dispatched at once instead of waiting for an emission.
     */
    public void observeAndMaybeRun(rx.subscriptions.CompositeSubscription sub, boolean runAction) {
        sub.add(notificationActionCache
                .obsOnMain()
                .subscribe(this::onZeroEmitted));

        if (runAction) {
            dispatchNotificationAction();
        }
    }

    /**
     * Only an emitted value of 0 triggers a dispatch, and any other value is ignored.
     */
    private void onZeroEmitted(Integer zero) {
        if (zero.equals(0))
            dispatchNotificationAction();
    }

    public void handleDeepLink(BaseActivity activity, DeepLinkData dld) {
        // The dismissal check waits for the purge on the provider's single worker thread, so a
        // campaign dismissed more than six weeks ago is treated as new again.
        dismissedStore.purgeExpired(() -> handleAfterPurge(activity, dld));
    }

    private void handleAfterPurge(BaseActivity activity, DeepLinkData dld) {
        handleIfNotDismissed(activity, dld);
    }

    /**
     * Runs on the provider's worker thread. The lock guards pendingAction against runPendingAction
     * called from the config observer, and the dialog is posted through the handler instead of
     * being shown here.
     */
    private void handleIfNotDismissed(BaseActivity activity, DeepLinkData dld) {
        if (!dismissedStore.isDismissed(dld.getCampaignId())) {
            synchronized (this) {
                pendingAction = () -> showDeepLinkDialog(dld, activity);
            }

            runPendingAction();
        }
    }

    private void showDeepLinkDialog(final DeepLinkData dld, final BaseActivity activity) {
        DeepLinkDialog dialog = DeepLinkDialog.newInstance(dld, new DeepLinkDialog.ActionCallback() {
            @Override
            public void onActionClicked(int campaignId) {
                // Starts with conflicts not overridden and passes the link's own id and
                // coordinates.
                loadNotificationAction(activity, dld.getCampaignId(), false, dld.getLatitude(), dld.getLongitude());
            }

            @Override
            public void onCancelClicked(final int campaignId, boolean showAgain) {
                // Only when the campaign may show again does a non-cancelable prompt appear.
                // Positive just closes it, while negative records a dismissal so
                // handleIfNotDismissed skips the campaign until the purge removes the row. With
                // showAgain false nothing further happens.
                if (showAgain) {
                    DialogFactory.createBaseDialog(activity)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.deep_link_button_show_again_title)
                            .content(R.string.deep_link_button_show_again_message)
                            .positiveText(R.string.deep_link_button_show_again_btn_positive)
                            .negativeText(R.string.deep_link_button_show_again_btn_negative)
                            .onPositive((dialog, which) -> dismissDialog(dialog, which))
                            .onNegative((dialog, which) -> recordDismissAndClose(campaignId, dialog, which))
                            .show();
                }
            }

            private static void dismissDialog(com.afollestad.materialdialogs.MaterialDialog animable,
                    com.afollestad.materialdialogs.DialogAction which) {
                animable.dismiss();
            }

            private void recordDismissAndClose(final int campaignId, com.afollestad.materialdialogs.MaterialDialog animable,
                    com.afollestad.materialdialogs.DialogAction which) {
                // A null completion is accepted. The insert runs later on the worker thread, and
                // the prompt closes without waiting for it.
                dismissedStore.recordDismissal(campaignId, null);
                animable.dismiss();
            }
        });

        dialog.show(activity.getSupportFragmentManager(), DeepLinkDialog.class.getSimpleName());
    }

    /**
     * Posting needs both a queued dialog and a configured app. If either is missing, a queued
     * dialog waits for the next call, and clearing it after posting means it is never posted
     * twice.
     */
    private synchronized void runPendingAction() {
        if (pendingAction != null && appSession.isConfigured()) {
            handler.post(pendingAction);
            pendingAction = null;
        }
    }

    private void loadNotificationAction(BaseActivity activity, final int campaignId, final boolean isConflictOverridden,
            final Double latitude, final Double longitude) {
        // The entry is keyed so that both the response handler and hideProgress can remove it.
        progressController.pushResource(R.string.progress_loading_data, "notificationAction");

        getNotificationAction.requestAsync(
                UCGetNotificationAction.createRequest(campaignId, isConflictOverridden, longitude, latitude))
                .subscribe(response -> handleNotificationResponse(isConflictOverridden, activity, campaignId, latitude, longitude, response), true,
                    this::hideProgress);
    }

    private void handleNotificationResponse(boolean isConflictOverridden, BaseActivity activity, int campaignId, Double latitude, Double longitude, UCGetNotificationAction.Response response) {
        progressController.remove("notificationAction");
        if (response != null && response.result != null) {
            // A conflict prompt appears only when the result lists at least one conflict and this
            // request was not already an override. Confirming repeats the request with
            // isConflictOverridden true, which then cannot prompt again.
            if (response.result.conflicts != null && response.result.conflicts.length > 0 && !isConflictOverridden) {
                DialogFactory.createBaseDialog(activity)
                        .title(R.string.deep_linking_basket_conflict_title)
                        .content(R.string.deep_linking_basket_conflict_message)
                        .positiveText(R.string.deep_linking_basket_conflict_button2)
                        .onPositive((dialog, which) -> onConflictConfirmed(activity, campaignId, latitude, longitude, dialog, which))
                        .negativeText(R.string.cancel)
                        .onNegative((dialog, which) -> dismissDialog(dialog, which))
                        .show();
            }
        }
    }

    private void onConflictConfirmed(BaseActivity activity, int campaignId, Double latitude, Double longitude,
            com.afollestad.materialdialogs.MaterialDialog animable, com.afollestad.materialdialogs.DialogAction which) {
        // The repeat request starts before the prompt is dismissed.
        loadNotificationAction(activity, campaignId, true, latitude, longitude);
        animable.dismiss();
    }

    private static void dismissDialog(com.afollestad.materialdialogs.MaterialDialog animable,
            com.afollestad.materialdialogs.DialogAction which) {
        animable.dismiss();
    }


    private void hideProgress() {
        progressController.remove("notificationAction");
    }

    /**
     * For any required action, onActionCallback runs first, then at most one navigation callback
     * in priority order: added item, then item, then category. A null callback falls through to
     * the next kind, e.g. an action that needs both an item and a category, with onItemCallback
     * null, reaches onCategoryCallback.
     */
    public void dispatchNotificationAction() {
        NotificationAction action = notificationActionCache.getNotificationAction();

        if (action != null && action.requiresAnyAction()) {
            if (onActionCallback != null) {
                onActionCallback.call();
            }

            if (action.requiresAddedItemIdAction() && onAddedItemCallback != null) {
                onAddedItemCallback.call(action.getAddedItemId());
            } else if (action.requiresItemIdAction() && onItemCallback != null) {
                onItemCallback.call(action.getDeepLinkCatId(), action.getDeepLinkItemId());
            } else if (action.requiresCategoryAction() && onCategoryCallback != null) {
                onCategoryCallback.call(action.getDeepLinkCatId());
            }

            // Clearing happens whenever an action was present and required something, even if no
            // navigation callback ran.
            if (clearAfterRun)
                notificationActionCache.clearNotificationAction();
        }
    }

    /**
     * Reads the same cache as dispatch without consuming it.
     */
    public boolean hasAnyAction() {
        NotificationAction action = notificationActionCache.getNotificationAction();
        return action != null && action.requiresAnyAction();
    }

    /**
     * Added-item actions are not counted, only category and item actions.
     */
    public boolean hasCategoryOrItemAction() {
        NotificationAction action = notificationActionCache.getNotificationAction();
        return action != null && (action.requiresCategoryAction() || action.requiresItemIdAction());
    }
}
