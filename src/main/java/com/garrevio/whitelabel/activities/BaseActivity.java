/*
 * Base class for the app's activities. onCreate injects the shared members and reads a deep-link
 * flag from the intent extras. Between each onResume and onPause the activity subscribes to
 * eventBus messages and network updates on the main thread, and connectivityHelper stays
 * registered. eventBus messages drive a single progress dialog: a non-null message shows it, null
 * hides it, and onPause always closes it. The class also builds confirm, action and option
 * dialogs, passes permission results to listeners added at run time, and forwards activity results
 * to the CallbackManager. connectivityHelper is never assigned here, so it must be set before
 * onResume runs.
 */
package com.garrevio.whitelabel.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.events.DataEvent;
import com.garrevio.whitelabel.events.NavigationBuilder;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.DialogDismissListener;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.StyleLookup;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import uk.co.hungrrr.bigmannysburgers.R;

public class BaseActivity extends AppCompatActivity {

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered in onResume, unregistered in onPause and released in onDestroy. It is told only
     * when network info reports connected or connecting.
     */
    public ActivityRegistry<BaseActivity> connectivityHelper;

    @Inject
    ConnectivitySubject networkMonitor;
    @Inject
    public SelectionStack eventBus;

    @Inject
    CallbackManager callbackManager;

    /**
     * Created lazily on resume, then unsubscribed and dropped on pause, so these subscriptions
     * live only while the activity is in the foreground.
     */
    public CompositeSubscription subscriptions;

    /**
     * Null until the first listener is added, and set back to null once the last one is removed.
     */
    private ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> permissionListeners;
    private boolean fromDeepLink;

    /**
     * Kept in a field so every resume subscribes the same action. A null message hides the
     * progress dialog; any other message shows it with that text.
     */
    private final Action1<String> errorMessageAction = message -> handleErrorMessage(message);

    private MaterialDialog progressDialog;

    public BaseActivity() {
    }

    public void showProgress(final String message) {
        // Closing the previous dialog first keeps at most one progress dialog open, so a new
        // message replaces the old text instead of stacking windows.
        hideProgress();
        // Neither back nor an outside touch can cancel it, so it stays until hideProgress runs.
        // progress(true, 0) gives an indeterminate spinner.
        progressDialog = DialogFactory.createBaseDialog(this).cancelable(false).canceledOnTouchOutside(false).progress(true, 0).content(message).show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void handleErrorMessage(String message) {
        if (message != null) {
            showProgress(message);
        } else
            hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use Dagger to inject any members of this class that need it
        WhitelabelComponentHolder.getInstance().inject(this);

        // getExtras returns null for an intent with no extras, hence the check. The flag defaults
        // to false when the key is absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromDeepLink = extras.getBoolean("fromDeepLinkNotification", false);
        }
    }

    protected void onResume() {
        super.onResume();

        connectivityHelper.register(this);

        // Show or hide the progress dialog as progress messages arrive
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        // onPause unsubscribes and nulls the previous set, and an unsubscribed
        // CompositeSubscription would at once unsubscribe anything added later, so the null check
        // above yields a fresh one on each resume. Delivery moves to the main thread because the
        // callbacks touch dialogs.
        subscriptions.add(eventBus.observe().observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorMessageAction));

        subscriptions.add(networkMonitor.observeOn(AndroidSchedulers.mainThread()).subscribe(info -> handleNetworkInfo(info)));

        // A non-null result from peek reopens the dialog right away, restoring what onPause closed
        // without waiting for the next emission.
        String message = eventBus.peek();
        if (message != null) {
            showProgress(message);
        }
    }

    private void handleNetworkInfo(NetworkInfo info) {
        // A null info, or a network that is neither connected nor connecting, is ignored; only a
        // usable network reaches notifyConnected.
        if (info != null && info.isConnectedOrConnecting()) {
            connectivityHelper.notifyConnected();
        }
    }

    protected void onPause() {
        super.onPause();

        if (subscriptions != null) {
            // Unsubscribing stops both streams before the activity leaves the foreground, and
            // nulling the field makes onResume build a new set.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        // The dialog belongs to this window; onResume reopens it if eventBus still holds a
        // message.
        hideProgress();

        connectivityHelper.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        connectivityHelper.release(this);
    }

    public final Dialog showResourceDialog(int title, int message, Action1<BaseActivity> onDismiss) {
        // The caller's action is passed as onPositive with no dismiss listener, so it runs only
        // when OK is tapped, not when the dialog is closed another way.
        return showConfirmDialog(getString(title), getString(message), null, onDismiss);
    }

    public final Dialog showConfirmDialog(String title, String message, final DialogDismissListener onDismiss,
                                          final Action1<BaseActivity> onPositive) {
        return DialogFactory.createBaseDialog(this)
                .title(title)
                .content(message)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> {
                    // OK dismisses the dialog and then runs onPositive with this activity.
                    // onDismiss is separate and fires on every dismissal, including after OK.
                    dialog.dismiss();
                    if (onPositive != null) {
                        onPositive.call(BaseActivity.this);
                    }
                })
                .dismissListener((DialogInterface.OnDismissListener) dialog -> {
                    if (onDismiss != null) {
                        onDismiss.onDialogDismissed();
                    }
                }).show();
    }

    public final Dialog showActionDialog(String title, String message, final Action0 onDismiss) {
        return DialogFactory.createBaseDialog(this)
                .title(title)
                .content(message)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> dialog.dismiss())
                .dismissListener((DialogInterface.OnDismissListener) dialog -> {
                    // onDismiss runs on every dismissal, so both tapping OK and closing the dialog
                    // any other way reach it.
                    if (onDismiss != null) {
                        onDismiss.call();
                    }
                }).show();
    }

    /**
     * @param title            - Title of the dialog
     * @param message          -Message to be displayed on the dialog
     * @param positiveText     -  Positive  button Text
     * @param negativeText     - Negative button Text
     * @param positiveCallback - Positive button action call back
     * @param negativeCallback - Negative button action call back
     */
    public void showAlertDialog(String title, String message, String positiveText, String negativeText,
                                final Action1<Void> positiveCallback, final Action1<Void> negativeCallback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null or empty positiveText falls back to "OK". Both callbacks receive null because
        // they take Void.
        builder.setPositiveButton((positiveText != null && positiveText.length() > 0) ? positiveText : "OK", (dialog, which) -> {
            dialog.dismiss();
            if (positiveCallback != null) {
                positiveCallback.call(null);
            }
        });

        // The negative button is added only for non-empty text, so negativeText "" gives a
        // one-button dialog.
        if (negativeText != null && negativeText.length() > 0) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                dialog.dismiss();
                if (negativeCallback != null) {
                    negativeCallback.call(null);
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        // Background and animation are set on the created dialog before show, so the first display
        // already uses them.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogFadeInFadeOut;
        alertDialog.show();
    }

    public void addPermissionListener(ActivityCompat.OnRequestPermissionsResultCallback permissionListener) {
        // Starts at capacity 3. Duplicates are allowed, so a listener added twice is called twice
        // per result.
        if (permissionListeners == null)
            permissionListeners = new ArrayList<>(3);

        permissionListeners.add(permissionListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (permissionListeners != null) {
            // Iterating over a copy lets a listener call removePermissionListener from inside its
            // callback without a ConcurrentModificationException. Every listener gets every
            // result, whatever its requestCode.
            for (ActivityCompat.OnRequestPermissionsResultCallback listener : new ArrayList<>(permissionListeners)) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void removePermissionListener(ActivityCompat.OnRequestPermissionsResultCallback permissionListener) {
        if (permissionListeners != null) {
            // remove drops only the first matching entry. The list resets to null when empty, so
            // onRequestPermissionsResult skips the loop.
            permissionListeners.remove(permissionListener);

            if (permissionListeners.isEmpty()) {
                permissionListeners = null;
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the injected CallbackManager, so a flow started through it gets
        // its answer.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hooks that subclasses override; the base class does nothing for these events.
     */
    public void handleDataEvent(DataEvent dataEvent) {
    }

    public void handleNetworkChangedEvent(NavigationBuilder res) {
    }

    public void handleDataEventRemoved(DataEvent dataEvent) {
    }

    public void popFragmentBackStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The count check skips
            // the call when there is nothing to pop.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void showOptionsDialog(String title, String message, String positiveText, Action0 positiveAction,
                                  String negativeText, Action0 negativeAction, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogWithDayNightTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        // Unlike showAlertDialog, only null falls back to "OK", so an empty positiveText gives an
        // empty button label. Any non-null negativeText, even an empty one, adds a negative
        // button.
        builder.setPositiveButton((positiveText == null) ? "OK" : positiveText, (dialog, which) -> {
            dialog.dismiss();
            if (positiveAction != null)
                positiveAction.call();
        });
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                dialog.dismiss();
                if (negativeAction != null)
                    negativeAction.call();
            });

        }

        // When isCancelable is false, back and outside touches don't close the dialog, so one of
        // the buttons must be used.
        builder.setCancelable(isCancelable);
        final AlertDialog alertDialog = builder.create();

        // Button colours are set in the show listener because AlertDialog creates its buttons only
        // when shown; getButton before then returns null.
        alertDialog.setOnShowListener(dialog -> applyButtonColors(alertDialog, dialog));

        // Rounded background and fade animation
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogFadeInFadeOut;
        }
        alertDialog.show();
    }

    private void applyButtonColors(AlertDialog dialog, DialogInterface di) {
        // A single colour is looked up by an integer resource through StyleLookup, with Color.RED
        // as the second argument, and applied to both buttons.
        int colorBase = StyleLookup.getStyledColour(getResources().getInteger(R.integer.color_base_lighter), Color.RED);

        Button negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negButton.setTextColor(colorBase);
        Button posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        posButton.setTextColor(colorBase);
    }
}
