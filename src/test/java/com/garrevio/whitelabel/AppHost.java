package com.garrevio.whitelabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.garrevio.stubs.server.State;
import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.joda.time.DateTimeUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start command share: the stubs backend on the port that the app's url_server
 * names, the main looper run until the app's answers have arrived, and what the screen shows.
 */
public final class AppHost {
    /** The port of the app's url_server resource (a test run on another port builds the app with it). */
    public static final int PORT = Integer.getInteger("stubs.port", 8089);

    /** The day on the tests' clock: a Wednesday that is no store's holiday, so no test hangs on the date it runs. */
    public static final LocalDate DAY = LocalDate.of(2026, 12, 16);
    /** The time of day that the tests' clock starts at unless a test sets its own ({@code -Dtests.clock=23:40}). */
    static final LocalTime DEFAULT_TIME = LocalTime.parse(System.getProperty("tests.clock", "18:00"));

    private static final Executor FACEBOOK_THREADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "facebook");
        t.setDaemon(true);
        return t;
    });

    private AppHost() {
    }

    /** The stubs backend, with the tests' clock at its default time. */
    public static StubServer startServer() {
        setClock(DEFAULT_TIME);
        return StubServer.start(PORT);
    }

    /**
     * Sets the clock that the app (Joda-Time, and TrueTime through it) and the stubs server both read to
     * the time of day on DAY, in the stores' time zone; it runs on from there.
     */
    public static void setClock(LocalTime time) {
        long offset = DAY.atTime(time).atZone(ZoneId.of("Europe/London")).toInstant().toEpochMilli() - System.currentTimeMillis();
        DateTimeUtils.setCurrentMillisOffset(offset);
        State.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMillis(offset)));
    }

    /**
     * Starts the launcher activity as the launcher does, in a fresh process: the start-up flags that
     * a process keeps (the app's, ButterKnife's tap guard) are cleared first (a test JVM runs many starts),
     * Facebook's background work is kept apart, the manifest's content providers
     * are created as a process start creates them (Robolectric leaves them out), and the main looper
     * runs until start-up is done.
     */
    public static StartActivity launch() {
        AppState.ready = false;
        AppState.loaded = false;
        AppState.isReady = false;
        AppState.restored = false;
        AppState.fcmRegistered = false;
        // A process sends Facebook's install ping once; this JVM sends it at each test's start, and each
        // waits for good for Google Play services' ad-id service, which this host never connects: the
        // waits get threads of their own, not the AsyncTask pool that the app's own tasks need.
        FacebookSdk.setExecutor(FACEBOOK_THREADS);
        Application app = RuntimeEnvironment.getApplication();
        try {
            // ButterKnife's double-tap guard opens again when the main looper runs; an earlier test may
            // have ended before it did
            Field tapsEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            tapsEnabled.setAccessible(true);
            tapsEnabled.setBoolean(null, true);
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        runUntil(() -> AppState.isReady, 30_000);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper, letting the background requests answer, until the condition holds. */
    public static void runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not get there in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Clicks the visible view that shows the text (or its nearest clickable parent). */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** The same within a view, e.g. a dialog's window. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the text in the dialog on top once it shows: a list item (as its list's item click) or a button. */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        runUntil(() -> findText(dialog.getWindow().getDecorView(), text) != null, 5_000);
        View view = findText(dialog.getWindow().getDecorView(), text);
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof ListView) {
                ListView list = (ListView) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** The visible text view that shows the text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static Activity next(Activity from) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started from " + from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window into a PNG file (Robolectric's native graphics mode). */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
