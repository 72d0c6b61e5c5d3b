package com.garrevio.whitelabel.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.events.DataEvent;
import com.garrevio.whitelabel.events.NavigationBuilder;
import com.garrevio.whitelabel.models.appstyle.Colour;
import com.garrevio.whitelabel.views.DialogFactory;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The abstract base class for the fragments of each of the tabs
 */
public abstract class BaseTabFragment extends Fragment
{
    // Various Fields ==================================================================================================================

    /** The parent activity */
    private BaseActivity      cachedActivity;

    /** The index of the tab that this fragment belongs to */
    private           int               tabIndex;

    /**
     * Created in onResume, then unsubscribed and nulled in onPause. It is null while paused, so
     * callers must check it before adding to it.
     */
    protected CompositeSubscription subscriptions;

    ViewModelProvider.Factory viewModelFactory;

    /**
     * getter for the tab index
     *
     * @return The tab index the fragment is associated with
     */
    public int getTabIndex()
    {
        return tabIndex;
    }

    // Creating Fragment Instances =====================================================================================================

    /**
     * Creates the arguments bundle for the tab
     *
     * @param tabIndex The tab the fragment will belong to
     * @return The tab arguments bundle
     */
    public static Bundle createTabArguments(final int tabIndex)
    {
        // The key must match the one onCreate reads, or the fragment throws on creation.
        Bundle bnd = new Bundle();
        bnd.putInt("TAB_INDEX", tabIndex);
        return bnd;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        // Fails fast: a fragment built without createTabArguments has no tab to navigate within.
        if (arguments == null || (!arguments.containsKey("TAB_INDEX")))
        {
            throw new RuntimeException("Each fragment needs to have tabIdx set");
        }
        tabIndex = arguments.getInt("TAB_INDEX");
    }

    // Framework Callbacks =============================================================================================================

    @Override
    public void onResume()
    {
        super.onResume();
        // A fresh instance is made on each resume because onPause unsubscribes the old one. An
        // unsubscribed CompositeSubscription would immediately unsubscribe anything added to it
        // later.
        if (subscriptions == null)
        {
            subscriptions = new CompositeSubscription();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (subscriptions != null) {
            // Drops every subscription made while resumed, so no results are delivered to a paused
            // fragment.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    // Navigation Code =================================================================================================================

    /**
     * Allows fragments to navigate to their target
     *
     * @param clazz The fragment to add to the current tabs stack
     */
    public void navigateTo(final Class<? extends BaseTabFragment> clazz)
    {
        navigateToWithArguments(clazz, null);
    }

    /**
     * Allows fragments to navigate to their target
     *
     * @param clazz The fragment to add to the current tabs stack
     * @param args  The arguments to that fragment
     */
    public void navigateToWithArguments(final Class<? extends BaseTabFragment> clazz, final Bundle args)
    {
        navigateToWithArgumentsAndExtras(clazz, args, null);
    }

    /**
     * Allows fragments to navigate to their target
     *
     * @param clazz  The fragment to add to the current tabs stack
     * @param args   The arguments to that fragment
     * @param extras Extras to pass from one fragment to another
     */
    public void navigateToWithArgumentsAndExtras(final Class<? extends BaseTabFragment> clazz, final Bundle args, final Bundle extras)
    {
        // All navigateTo variants end in navigateToWithTag, with null for whatever they don't
        // pass.
        navigateToWithTag(clazz, args, extras, null);
    }

    /**
     * Allows fragments to navigate to their target
     *
     * @param clazz  The fragment to add to the current tabs stack
     * @param args   The arguments to that fragment
     * @param extras Extras to pass from one fragment to another
     * @param tag    Tag for the fragment
     */
    public void navigateToWithTag(final Class<? extends BaseTabFragment> clazz, final Bundle args, final Bundle extras, final String tag)
    {
        // Build navigation event and dispatch it
        NavigationBuilder event =
                new NavigationBuilder().from(BaseTabFragment.this).tabIndex(tabIndex).extras(extras != null ? extras : getArguments()).arguments(args != null ? args : createTabArguments(tabIndex)).destination(clazz);
        // In the event above, a null extras forwards this fragment's own arguments. A null args
        // gives the destination a bundle holding only this tab's index, which satisfies its
        // onCreate check. The tag is set only when one is given.
        if (tag != null)
        {
            event.tag(tag);
        }

        dispatchNavigation(event);
    }

    /**
     * Allows fragment to navigate to destination and clear back stack
     *
     * @param clazz Navigate to this destination and clear backstack
     */
    public void navigateAndClearBackStack(final Class<? extends BaseTabFragment> clazz)
    {
        // Replaces the tab's stack with clazz. Unlike navigateToWithTag, no source fragment,
        // extras or default arguments are attached.
        dispatchNavigation(new NavigationBuilder().tabIndex(tabIndex).replaceDestination(clazz));
    }

    /**
     * Allows fragment to navigate to destination and clear back stack
     *
     * @param clazz Navigate to this destination and clear backstack
     * @param args  Arguments to pass to the fragment the user will navigate.
     */
    public void navigateAndClearBackStackWithArguments(final Class<? extends BaseTabFragment> clazz, final Bundle args)
    {
        // args are passed on as given, with no tab-index fallback.
        dispatchNavigation(new NavigationBuilder().tabIndex(tabIndex).setArguments(args).replaceDestination(clazz));
    }

    /**
     * Handles the system back. If the fragment is attached to a tab, a navigation event clearing the tab's stack is dispatched.
     *
     * @return always true
     */
    public boolean onBackPressed2()
    {
        // Both branches return true, so the back press is always reported as handled. Only an
        // index other than -1 clears the tab's stack.
        if (tabIndex != -1)
        {
            dispatchNavigation(new NavigationBuilder().clearStack().extras(getArguments()).tabIndex(tabIndex));
            return true;
        }
        else
        {
            // Wasn't directly attached to tabs layout
            return true;
        }
    }

    // Dispatching Navigation/Messaging Events =========================================================================================

    /**
     * getter for the activity
     *
     * @return the activity that the fragment is attached too
     */
    protected final BaseActivity getMainActivity()
    {
        // The activity is cached after the first success. While detached, or under an activity
        // that isn't a BaseActivity, this returns null and tries again on the next call.
        if (cachedActivity == null)
        {
            if (getActivity() instanceof BaseActivity)
            {
                cachedActivity = (BaseActivity) getActivity();
            }
        }
        return cachedActivity;
    }

    /**
     * Passes navigation event to the main activity
     *
     * @param event The navigation event
     */
    private final void dispatchNavigation(final NavigationBuilder event)
    {
        // Navigation is silently dropped when no BaseActivity is reachable.
        final BaseActivity activity = getMainActivity();
        if (activity != null)
        {
            activity.handleNetworkChangedEvent(event);
        }
    }

    /**
     * Passes message event to the main activity
     *
     * @param message The message event
     */
    private final void dispatchMessage(final DataEvent message)
    {
        final BaseActivity activity = getMainActivity();
        if (activity != null)
        {
            activity.handleDataEvent(message);
        }
    }

    /**
     * Sends a message event to the activity, with a text or else with a flag
     *
     * @param code  The message code
     * @param flash The message text (can be null)
     */
    protected void showMessage(final int code, final String flash)
    {
        // A non-null flash is sent as the message text. Otherwise the event carries flag true
        // instead.
        if (getMainActivity() != null)
        {
            if (flash != null)
            {
                dispatchMessage(new DataEvent().code(code).message(flash));
            }
            else
            {
                dispatchMessage(new DataEvent().code(code).flag(true));
            }
        }
    }

    /**
     * Shows a dialog from resources. One contains the title and the other the message.
     *
     * @param title The title
     * @param msg   The message
     */
    public final void showDialogWithResources(final int title, final int msg)
    {
        showDialogWithResourcesAndCallback(title, msg, null);
    }

    /**
     * Shows a dialog from resources. One contains the title and the other the message.
     *
     * @param title    The title
     * @param msg      The message
     * @param callback The callback to call once the dialog has completed
     */
    public final void showDialogWithResourcesAndCallback(final int title, final int msg, final MaterialDialog.SingleButtonCallback callback)
    {
        // getString needs the fragment to be attached and throws IllegalStateException otherwise.
        showDialogWithTextAndCallback(getString(title), getString(msg), callback);
    }

    /**
     * Shows a dialog with the given text
     *
     * @param title    The title
     * @param msg      The message
     * @param callback The callback (can be null)
     */
    public final void showDialogWithTextAndCallback(final CharSequence title, final CharSequence msg, final MaterialDialog.SingleButtonCallback callback)
    {
        DialogFactory.showSimpleDialog(getContext(), title, msg, null, callback);
    }

    /**
     * Shows a dialog from resources. One contains the title and the other the message.
     *
     * @param title    The title
     * @param msg      The message
     * @param callback The callback to call once the dialog has completed
     */
    public final void showDialogWithTitleResourcesAndButtons(final int title, final int msg, final CharSequence positive, final CharSequence negative, MaterialDialog.ButtonCallback callback)
    {
        DialogFactory.showConfirmDialog(getContext(), getString(title), getString(msg), positive, negative, callback);
    }

    /**
     * Shows a dialog with buttons
     *
     * @param title    The title
     * @param msg      The message
     * @param positive The positive button text
     * @param negative The negative button text
     * @param callback The callback (can be null)
     */
    public final void showDialogWithButtons(CharSequence title, CharSequence msg, CharSequence positive, CharSequence negative, MaterialDialog.ButtonCallback callback)
    {
        // Dialogs shown through this method are never cancelable.
        showDialogWithButtonsAndCancelable(title, msg, positive, negative, false, callback);
    }

    /**
     * Shows a dialog with buttons
     *
     * @param title      The title
     * @param msg        The message
     * @param positive   The positive button text
     * @param negative   The negative button text
     * @param cancelable Flag to indicate dialog is cancelable or not
     * @param callback   The callback (can be null)
     */
    public final void showDialogWithButtonsAndCancelable(CharSequence title, CharSequence msg, CharSequence positive, CharSequence negative, boolean cancelable, MaterialDialog.ButtonCallback callback)
    {
        DialogFactory.showChoiceDialog(getContext(), title, msg, positive, negative, cancelable, callback);
    }

    public final void showAlertDialog(boolean includeIcon, String title, String msg, boolean cancelable, @Nullable String positiveText, @Nullable String negativeText, @Nullable Action0 onPositive,
                                      @Nullable Action0 onNegative)
    {
        // requireContext throws if the fragment is not attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogWithDayNightTheme);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(cancelable);

        if (includeIcon)
        {
            // Colour entry 2 tints both the icon and the positive button. The icon is left out
            // when that entry is null or the drawable can't be loaded.
            Colour infoColour = WhitelabelComponentHolder.getInstance().getStyleRepository().colours.get(2);

            if (infoColour != null)
            {
                Drawable infoIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.dialog_info_icon);
                if (infoIcon != null){
                    infoIcon.setColorFilter(infoColour.color, PorterDuff.Mode.SRC_IN);
                    builder.setIcon(infoIcon);
                }
            }
        }

        // The default label is the literal "OK" rather than a string resource.
        builder.setPositiveButton(positiveText == null ? "OK" : positiveText, (dialogInterface, i) -> {
            onPositiveClicked(onPositive, dialogInterface, i);
        });

        // The dismiss listener fires on every dismissal, including the ones made by the button
        // handlers below.
        if (onNegative != null) {
            builder.setOnDismissListener(dialogInterface -> {
                onDismissed(onNegative, dialogInterface);
            });
        }

        // Without negativeText no negative button is added, even when onNegative is set.
        if (negativeText != null)
        {
            // onNegative runs once, from the dismiss listener above.
            builder.setNegativeButton(negativeText, (dialogInterface, i) -> dialogInterface.dismiss());
        }

        AlertDialog dialog = builder.create();

        // Background, animation and button tint are applied only when the dialog has a window.
        if (dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);

            dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogFadeInFadeOut;

            // Tinting waits for show, because AlertDialog's buttons do not exist until the dialog
            // is shown.
            dialog.setOnShowListener(dialogInterface -> {
                tintPositiveButton(dialog, dialogInterface);
            });
        }

        dialog.show();
    }

    private static void onPositiveClicked(@Nullable Action0 onPositive, DialogInterface dialogInterface, int i) {

        if (onPositive != null) {
            onPositive.call();
        }

        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // visible.
        dialogInterface.dismiss();
    }

    private static void onDismissed(Action0 onDismissed, DialogInterface dialogInterface) {
        onDismissed.call();
    }

    private static void tintPositiveButton(AlertDialog dialog, DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Uses the same colour entry as the icon. The button keeps its default colour when the
        // entry is null.
        Colour infoColour = WhitelabelComponentHolder.getInstance().getStyleRepository().colours.get(2);

        if (infoColour != null) {
            positiveButton.setTextColor(infoColour.color);
        }
    }

    /**
     * Shows a dialog with the given strings
     *
     * @param title      The title of the dialog
     * @param msg        The message of the dialog
     * @param onComplete Dialog complete call back
     */
    public final void showDialogWithMessage(final String title, final String msg, final MaterialDialog.SingleButtonCallback onComplete)
    {
        DialogFactory.showSimpleDialog(getContext(), title, msg, null, onComplete);
    }
}
