/*
 * Drives the start screen's boot sequence: it checks for a network, fetches the version data, and
 * loads the app style and business profile. It then advances a chain of session, push-token,
 * category and gallery steps, and hands control back through callbacks the activity supplies.
 * Callers construct it, optionally call setCallbacks, then call bindViewsAndStart and
 * bindSubscriptions; onStartupComplete expects the views to be bound already. Each asynchronous
 * result re-enters continueStartup, which performs at most one pending step per call, so the chain
 * advances one response at a time. Static flags and AppState fields carry progress across
 * presenter instances for the life of the process, letting a later presenter skip finished steps.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fcm.FcmSupport;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog;
import com.garrevio.whitelabel.fragments.introductioncarousel.YouTubeIntroActivity;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.util.AppLogger;
import com.garrevio.whitelabel.views.DialogFactory;

import javax.inject.Inject;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Also listens for the intro carousel being dismissed, through onDismiss, to ask whether the
 * slides should show again.
 */
public class StartupPresenter implements CarouselDialog.CarouselDismissListener
{
    private final String tag = getClass().getSimpleName();
    private final BaseActivity activity;
    private final Resources resources;
    /**
     * Per instance; set only by onStartupComplete or setStartupDone, and checked by proceedIfReady
     * so the update, intro and startup chain handling does not run again once startup is done.
     */
    private boolean startupDone = false;
    /**
     * Keeps continueStartup from trying push registration more than once per presenter, even
     * though the chain keeps returning to that branch.
     */
    private boolean fcmAttempted = false;
    private Action1<Boolean> connectionCallback;
    private Action0 appUpdateAction, pendingSessionAction = null, introAction;

    private MaterialDialog errorDialog;
    private Subscription networkSubscription;

    /**
     * Static, so a later presenter instance in the same process skips the version fetch, category
     * load or gallery load once they have completed.
     */
    private static boolean versionChecked, menuGroupsLoaded, galleryLoaded;
    private static int traceId;  // logging
    /**
     * Set only on the non-fresh path and null otherwise; its null-ness alone picks the fresh or
     * non-fresh wording in the completion log.
     */
    private String postcode;

    // dependencies
    @Inject dagger.Lazy<BusinessProfile> businessProfileProvider;
    @Inject dagger.Lazy<Basket> basketProvider;
    @Inject dagger.Lazy<UCGetBusinessProfile> businessProfileUseCaseProvider;
    @Inject dagger.Lazy<UCAppStyleCheckUpdate> appStyleCheckUpdateProvider;
    @Inject dagger.Lazy<UCRestoreSession> restoreSessionProvider;
    @Inject dagger.Lazy<UCItemGetCategories> itemCategoriesProvider;
    @Inject dagger.Lazy<UCGalleryGet> galleryProvider;
    @Inject dagger.Lazy<UCUserRegisterFCM> registerFcmProvider;
    @Inject dagger.Lazy<UCGetVersionUrl> versionUrlProvider;
    @Inject ConnectivitySubject networkChecker;
    @Inject AnalyticsTracker analytics;
    @Inject BrewdogStyle appStyle;
    @Inject UCMyOrdersGet myOrdersUseCase;
    @Inject UCGetDriverLocationForOrder driverLocationUseCase;
    @Inject OrdersCache ordersCache;
    @Inject DeliveryLocationCache driverLocationPresenter;
    @Inject ItemCache itemCache;
    @Inject UCBasketClear clearBasketUseCase;
    @Inject LocationRefresher sessionStateSource;

    // injected views that need manually getting
    ImageView backgroundView;
    ProgressBar progressBar;
    private View rootView;

    public StartupPresenter(BaseActivity activity)
    {
        // Injection runs first so every @Inject field is populated before any other constructor
        // line or method uses it.
        WhitelabelComponentHolder.getInstance().inject(this);
        this.activity = activity;
        resources = activity.getResources();

        // prevent NPE
        introAction = () -> { };
        connectionCallback = (connected) -> { }; // do nothing until we are ready
        appUpdateAction = () -> { };
    }

    /**
     * connectionCallback is read at the moment bindSubscriptions subscribes, so call this before
     * that or the no-op default stays subscribed.
     */
    public void setCallbacks(Action0 introAction, Action1<Boolean> connectionCallback, Action0 appUpdateAction)
    {
        this.introAction = introAction;
        this.connectionCallback = connectionCallback;
        this.appUpdateAction = appUpdateAction;
    }

    public void bindViewsAndStart(Intent intent, View root, int backgroundId, int progressId)
    {
        rootView = root;
        backgroundView = (ImageView) rootView.findViewById(backgroundId);
        progressBar = (ProgressBar) rootView.findViewById(progressId);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        traceId = AppLogger.nextTraceId();
        // The extra defaults to true, so an intent without it runs the full load. Only an explicit
        // false, with AppState.ready already true, skips straight to the intro callback.
        boolean fresh = intent.getBooleanExtra("FRESH", true);
        if (fresh || !AppState.ready)
        {
            checkConnectionAndLoad();
        } else {
            postcode = intent.getStringExtra("POSTCODE");
            introAction.call();
        }
        // Runs on both paths; the image is only decoded after the next layout pass, as
        // loadBackgroundImage waits for it.
        loadBackgroundImage();
    }

    /**
     * Requires bindViewsAndStart to have run first, because it hides progressBar.
     */
    public void onStartupComplete()
    {
        startupDone = true;
        AppState.isReady = true;
        progressBar.setVisibility(View.GONE);
        AppLogger.log(traceId, (postcode != null ? "non-fresh" : "fresh") + " startup done from " + this);
        AppLogger.log(WhitelabelApp.appVariant, "time since process creation (cold boot)");

        // track that app was launched and whether first time launch
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // A missing key reads as true, so the first launch reports first_run and then writes the
        // key false, making every later launch user_returned.
        final boolean isFirstRun = preferences.getBoolean("isFirstRun",true);

        final String appStatus = isFirstRun ? "first_run" : "user_returned";

        if (isFirstRun)
        {
            preferences.edit().putBoolean("isFirstRun",false).apply();
        }
        analytics.trackCustomEvent("app_action", "app_opened", appStatus, null);
        analytics.trackScreen("Find nearest store");

        final BusinessProfile businessProfile = businessProfileProvider.get();
        if (businessProfile.clearBasketOnAppStartup)
        {
            // Clears the basket asynchronously, and clearItemCache empties the item cache as the
            // success callback.
            clearBasketUseCase.requestAsync(null)
                    .subscribe(this::clearItemCache, false, () -> { });
        }
    }

    private void clearItemCache(Void input)
    {
        itemCache.clear();
    }

    // ok, now we can access the injected views
    public void bindSubscriptions(CompositeSubscription subscription)
    {
        // versionChecked is set only once a connection is found, so with no network this call runs
        // the check again. That replaces the open error dialog, while the null check keeps a
        // single network subscription.
        if (!versionChecked)
        {
            checkConnectionAndLoad();
        }

        // track basket changes so we can see if we need to dialog the user
        subscription.add(basketProvider.get().obsOnMain().subscribe(this::onBasketChanged));
        // Forwards each emission from observeLocation to whichever connectionCallback is set at
        // this moment.
        subscription.add(sessionStateSource.observeLocation().subscribe(connectionCallback));
    }

    private void onBasketChanged(Basket basket)
    {
        showItemRemovedInfo();
    }

    private void showItemRemovedInfo()
    {
        // The pending flag is cleared right after the dialog is shown, so repeated basket
        // emissions show it only once per pending removal.
        if (basketProvider.get().getItemRemovedInfoPending())
        {
            activity.showResourceDialog(R.string.basket_dialog_item_removed_title, R.string.basket_dialog_item_removed_body, null);
            basketProvider.get().setItemRemovedInfoPending(false);
        }
    }

    private void checkConnectionAndLoad()
    {
        final ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network; both null and
        // not-connected fall through to the offline branch.
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        networkChecker.setNetworkInfo(ni);
        if (ni != null && ni.isConnectedOrConnecting())
        {
            // Once connected, the network watcher and any offline dialog are dropped before the
            // version fetch starts.
            cancelNetworkSubscription();
            if (errorDialog != null)
            {
                errorDialog.dismiss();
                errorDialog = null;
            }
            fetchVersionUrl();
        } else {
            if (networkSubscription == null)
            {
                // ni is captured here, so onNetworkChanged compares every later value with the
                // NetworkInfo seen when this offline check first subscribed.
                networkSubscription = networkChecker
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((newNi) -> onNetworkChanged(ni, newNi));
            }
            // The old dialog is dismissed before the reference is replaced, so at most one offline
            // dialog is on screen.
            if (errorDialog != null)
            {
                errorDialog.dismiss();
            }
            errorDialog = DialogFactory.createBaseDialog(activity)
                    .title(R.string.internet_connection_error_dialog_title)
                    .content(R.string.internet_connection_error_dialog_body)
                    .positiveText(R.string.internet_connection_error_dialog_settings)
                    .onPositive(this::openWifiSettings)
                    .cancelListener((DialogInterface.OnCancelListener) dialog -> onConnectionDialogCancel(cm, dialog))
                    .show();
        }
    }

    private void onNetworkChanged(NetworkInfo originalNi, NetworkInfo newNi)
    {
        // Reference comparison: any NetworkInfo object other than the captured one, including null
        // when the original was non-null, triggers a recheck; the same object is ignored.
        if (newNi != originalNi)
        {
            checkConnectionAndLoad();
        }
    }

    private void openWifiSettings(MaterialDialog dialog, DialogAction which)
    {
        dialog.dismiss();
        final Intent settings = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(settings);
    }

    private void onConnectionDialogCancel(ConnectivityManager cm, DialogInterface dialog)
    {
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnectedOrConnecting())
        {
            cancelNetworkSubscription();
            activity.finish();
        } else {
            checkConnectionAndLoad();
        }
    }

    private void fetchVersionUrl()
    {
        // Set before the async work begins, so bindSubscriptions will not start a second load
        // while this one is in flight.
        versionChecked = true;
        // The Lazy is resolved on the io scheduler, so constructing the use case stays off the
        // main thread; the result is delivered on main.
        Single.fromCallable(this::loadVersionUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<UCGetVersionUrl>) (url) -> { requestVersionCheck(url); });
    }

    private UCGetVersionUrl loadVersionUrl() throws Exception
    {
        return versionUrlProvider.get();
    }

    private void requestVersionCheck(UCGetVersionUrl url)
    {
        // The first callback moves on to the startup requests; the third opens the retry/exit
        // dialog bound to this same use case instance.
        url.requestAsync(null)
                .subscribe(this::onVersionCheckSuccess, true, () -> showNetworkErrorDialog(url));
    }

    private void onVersionCheckSuccess(Void input)
    {
        loadStartupRequests();
    }

    private void showNetworkErrorDialog(UCGetVersionUrl url)
    {
        // Any exception from building or showing the dialog is swallowed; in that case no dialog
        // appears and startup goes no further.
        try
        {
            new MaterialDialog.Builder(activity).title(R.string.error_network_title)
                    .content(R.string.error_network_startup)
                    .positiveText(R.string.retry)
                    .negativeText(R.string.exit)
                    .onPositive((dialog, action) -> retryVersionCheck(url, dialog, action))
                    .onNegative((dialog, action) -> exitApp(dialog, action)).show();
        } catch (Exception e) {
            // do nothing
        }
    }

    private void retryVersionCheck(UCGetVersionUrl url, MaterialDialog dialog, DialogAction action)
    {
        dialog.dismiss();
        requestVersionCheck(url);
    }

    private static void exitApp(MaterialDialog dialog, DialogAction action)
    {
        // Ends the whole process with status 0, not just the activity.
        System.exit(0);
    }

    // first offensive
    private void loadStartupRequests()
    {
        // The style check and the profile request are started together, and each calls
        // proceedIfReady only when it reports true.
        final UCGetBusinessProfile ucBusinessProfile = businessProfileUseCaseProvider.get();
        appStyleCheckUpdateProvider.get().requestAsync(null).subscribe(this::onAppStyleChecked, true, null);
        ucBusinessProfile.requestAsync(null).subscribe(this::onBusinessProfileChecked, true, null);
    }

    private void onAppStyleChecked(Boolean checked)
    {
        if (checked)
        {
            proceedIfReady();
        }
    }

    private void onBusinessProfileChecked(Boolean checked)
    {
        if (checked)
        {
            proceedIfReady();
        }
    }

    private void proceedIfReady()
    {
        // Both request callbacks can land here. A call made before AppState.ready and
        // AppState.loaded are both true does nothing.
        if (!startupDone && AppState.ready && AppState.loaded)
        {
            final boolean updateRequired = isUpdateRequired();
            if (updateRequired)
            {
                // A required update still lets the startup chain and introAction run, but it
                // suppresses both the intro video and the slides.
                appUpdateAction.call();
            }
            continueStartup();
            introAction.call();
            if (!updateRequired && shouldShowIntroVideo())
            {
                // Show YouTube intro video
                if(businessProfileProvider.get().youTubeIntroVideoId != null && businessProfileProvider.get().youTubeIntroVideoId.length() > 3) {
                    Intent openYouTubePlayer = new Intent(activity, YouTubeIntroActivity.class);
                    openYouTubePlayer.putExtras(YouTubeIntroActivity.Companion.createExtras(businessProfileProvider.get().youTubeIntroVideoId));
                    activity.startActivity(openYouTubePlayer);
                }
            } else if (!updateRequired && shouldShowIntroSlides())
            {
                CarouselDialog.newInstance(this).show(activity.getSupportFragmentManager(), CarouselDialog.class.getSimpleName());
            }
        }
    }

    private boolean isUpdateRequired()
    {
        // Compared as an integer with the value from the profile: "2081802" gives true, while
        // "2081801" or any lower number gives false.
        final int thisVersion = 2081801;
        try
        {
            final String cmsVersion = businessProfileProvider.get().androidBuildUpdateVersion;
            // Null or empty means no update. A non-numeric string makes parseInt throw, and the
            // catch turns that into false.
            if (cmsVersion != null && !cmsVersion.isEmpty() && thisVersion < Integer.parseInt(cmsVersion))
            {
                return true;
            }
        } catch (Exception e)
        {
        }
        return false;
    }

    /**
     * Performs only the first unfinished step in this chain; that step's callback calls back in
     * here, so the steps run strictly one after another.
     */
    private void continueStartup()
    {
        final BusinessProfile bizProfile = businessProfileProvider.get();

        // order is important here!
        if (!AppState.restored)
        {
            // requestAsync(true) asks for a normal restore. onSessionError only hides the progress
            // bar, so the chain stops there.
            restoreSessionProvider.get().requestAsync(true).subscribe(this::onSessionRestored, false, this::onSessionError);
        } else if (!AppState.fcmRegistered && !fcmAttempted)
        {
            // If FcmSupport reports unavailable, no listener is added, so nothing re-enters
            // continueStartup from this step.
            registerFcm();
            fcmAttempted = true;
        } else if (!menuGroupsLoaded && !bizProfile.useMenuGroups)
        {
            // Runs only when the business does not use menu groups; otherwise the gallery step is
            // next. A false result leaves menuGroupsLoaded false, so setMenuGroupsLoaded's
            // re-entry picks this step again.
            itemCategoriesProvider.get().requestAsync(UCItemGetCategories.createRequest(0)).subscribe(this::setMenuGroupsLoaded, false, null);
        } else if (!galleryLoaded)
        {
            if (businessProfileProvider.get().hasGallery)
            {
                // The success callback only sets the flag and does not call continueStartup, so
                // the gallery is the last step of the chain.
                galleryProvider.get().requestAsync(null).subscribe(StartupPresenter::setGalleryLoaded, false, null);
            } else {
                galleryLoaded = true; // dont try if we don't have a gallery
            }
        }
    }

    private void onSessionRestored(Boolean success)
    {
        if (success)
        {
            AppState.restored = true;
            continueStartup();

            if (pendingSessionAction != null)
            {
                pendingSessionAction.call();
                pendingSessionAction = null;
            }
        } else {
            // if we cant restore a session, force clear one in
            timber.log.Timber.w("server does not want to give us session, force clearing");
            // On refusal a second request with false is made, and onSessionReady marks the session
            // restored whatever value it receives.
            restoreSessionProvider.get().requestAsync(false).subscribe(this::onSessionReady, false, this::onForcedSessionError);
        }
    }

    private void onSessionReady(Boolean success)
    {
        // Unlike onSessionRestored, the success value is ignored here.
        AppState.restored = true;
        continueStartup();

        if (pendingSessionAction != null)
        {
            pendingSessionAction.call();
            pendingSessionAction = null;
        }
    }

    private void onForcedSessionError()
    {
        setProgressVisible(false);
    }

    private void onSessionError()
    {
        setProgressVisible(false);
    }

    private void setMenuGroupsLoaded(Boolean bool)
    {
        menuGroupsLoaded = bool;
        continueStartup();
    }

    private static void setGalleryLoaded(Boolean bool)
    {
        galleryLoaded = bool;
    }

    private void registerFcm()
    {
        if (FcmSupport.isAvailable(activity))
        {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(this::onFcmTokenReceived);
        }
    }

    // "fire and forget" attitude
    private void onFcmTokenReceived(Task<InstanceIdResult> task)
    {
        // Stored before the checks below, so a successful task with a null result or token still
        // counts as registered but returns without advancing the chain.
        AppState.fcmRegistered = task.isSuccessful();
        if (!task.isSuccessful())
        {
            timber.log.Timber.d("FCM registration failed, going forward, will retry later.");
            Log.w(tag, "getInstanceId failed", task.getException());
            // A failure still advances; because fcmAttempted is already set, continueStartup moves
            // past the push-token step.
            continueStartup();
            return;
        }
        if (task.getResult() == null || task.getResult().getToken() == null) return;
        // Get new Instance ID token
        String token = task.getResult().getToken();

        // Sends the token through the registration use case; onFcmRegistered advances the chain
        // whatever result it gets.
        registerFcmProvider.get().requestAsync(token).subscribe(this::onFcmRegistered, false, null);
    }

    private void onFcmRegistered(Boolean registered)
    {
        continueStartup();
    }

    private void cancelNetworkSubscription()
    {
        if (networkSubscription != null)
        {
            networkSubscription.unsubscribe();
            networkSubscription = null;
        }
    }

    private void loadBackgroundImage()
    {
        // Width and height are zero before layout, so decoding waits for the first global layout,
        // and the listener removes itself so it runs only once.
        backgroundView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                backgroundView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int width = backgroundView.getWidth();
                final int height = backgroundView.getHeight();
                // Decoding runs on the computation scheduler, and the bitmap is set on the main
                // thread.
                Single.fromCallable(() -> decodeScaledBackground(width, height))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Action1<Bitmap>) backgroundView::setImageBitmap);
            }

            private Bitmap decodeScaledBackground(int width, int height) throws Exception
            {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the resource's dimensions without allocating pixels;
                // the second decodes at the chosen sample size.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(resources, R.drawable.business_background, options);
                int originalWidth = options.outWidth;
                int originalHeight  = options.outHeight;
                options.inSampleSize = calculateInSampleSize(width, height, originalWidth, originalHeight);
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeResource(resources, R.drawable.business_background, options);
            }
        });
    }

    private int calculateInSampleSize(int reqWidth, int reqHeight, int originalWidth, int originalHeight)
    {
        timber.log.Timber.d("reqWidth=%s, reqHeight=%s, width=%s, height=%s", reqWidth, reqHeight, originalWidth, originalHeight);
        int inSampleSize = 1;

        // A zero requested size, or an image no larger than requested, keeps a sample size of 1,
        // which is full resolution.
        if (reqWidth > 0 && reqHeight > 0 && (originalHeight > reqHeight || originalWidth > reqWidth)) {

            // Example: an original of 2000x1500 and a request of 500x400 give halves of 1000x750.
            // At size 1 both checks pass, so the size becomes 2. Then 750/2=375 is below 400, so 2
            // is returned and the image decodes at 1000x750.
            final int halfHeight = originalHeight / 2;
            final int halfWidth = originalWidth / 2;

            // Calculate the largest inSampleSize value that is a power of two and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth)
            {
                inSampleSize *= 2;
                timber.log.Timber.d("inSampleSize=%s", inSampleSize);
            }
        }

        return inSampleSize;
    }

    /**
     * Lets callers set the flag that proceedIfReady checks; false allows the update and intro
     * handling to run again.
     */
    public void setStartupDone(boolean startupDone)
    {
        this.startupDone = startupDone;
    }

    private void setShowIntroSlides(boolean show)
    {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        settings.edit().putBoolean("TAG_SHOW_INTRODUCTION_SLIDES", show).apply();
    }

    private boolean shouldShowIntroSlides()
    {
        final BusinessProfile bizProfile = businessProfileProvider.get();
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // Both the profile flag and the stored preference must allow the slides; the preference
        // defaults to true until the dismissal dialog writes it.
        return bizProfile.hasIntroductionSlides && settings.getBoolean("TAG_SHOW_INTRODUCTION_SLIDES", true);
    }

    private boolean shouldShowIntroVideo() {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // Defaults to true when the key is absent; nothing in this class writes it.
        return settings.getBoolean("showIntroVideo", true);
    }

    @Override
    public void onDismiss() {
        // The dialog can't be dismissed by back or an outside touch, so the user must answer;
        // either button stores the choice read by shouldShowIntroSlides.
        DialogFactory.createBaseDialog(activity)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(R.string.start_introduction_dialog_show_again_title)
                .content(R.string.start_introduction_dialog_show_again_content)
                .positiveText(R.string.start_introduction_dialog_show_again_yes)
                .negativeText(R.string.start_introduction_dialog_show_again_no)
                .onPositive(this::onShowAgainYes)
                .onNegative((dialog, action) -> onShowAgainNo(dialog, action))
                .show();
    }

    private void onShowAgainYes(MaterialDialog dialog, DialogAction action)
    {
        setShowIntroSlides(true);
        dialog.dismiss();
    }

    private void onShowAgainNo(MaterialDialog dialog, DialogAction action)
    {
        setShowIntroSlides(false);
        dialog.dismiss();
    }

    private void setProgressVisible(boolean visible)
    {
        // Hiding uses GONE, so the bar also stops taking layout space.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
