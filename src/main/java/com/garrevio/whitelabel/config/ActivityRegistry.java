package com.garrevio.whitelabel.config;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.garrevio.whitelabel.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

/**
 * Knows the activity that is currently resumed (activities register in onResume, unregister in
 * onPause and release their dialogs in onDestroy) and shows the logic layer's alerts on it. Alerts
 * posted while no activity is resumed wait in a queue and are shown, in order, when the next
 * activity registers. Everything runs on the main thread; posts from other threads are handed over
 * to it.
 */
public final class ActivityRegistry<T extends BaseActivity> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<AlertMessage> pending = new LinkedList<>();
    private final List<Shown> showing = new ArrayList<>();
    private T current;

    private static final class Shown {
        final AlertMessage message;
        final Dialog dialog;

        Shown(AlertMessage message, Dialog dialog) {
            this.message = message;
            this.dialog = dialog;
        }
    }

    public void register(T activity) {
        runOnMain(() -> {
            current = activity;
            while (current != null && !current.isFinishing() && !pending.isEmpty()) {
                display(pending.removeFirst());
            }
        });
    }

    public void unregister(T activity) {
        runOnMain(() -> {
            if (current == activity) {
                current = null;
            }
        });
    }

    public void release(T activity) {
        runOnMain(() -> {
            // Dialogs belong to the destroyed activity's window; drop ours so none leaks.
            Iterator<Shown> it = showing.iterator();
            while (it.hasNext()) {
                Shown shown = it.next();
                if (shown.dialog != null && shown.dialog.getOwnerActivity() == activity) {
                    it.remove();
                }
            }
        });
    }

    /**
     * The current activity, if one is resumed: emits it once and completes, or completes empty.
     */
    public Observable<T> current() {
        T activity = current;
        return activity != null ? Observable.just(activity) : Observable.<T>empty();
    }

    /**
     * Shows the alert on the current activity, or queues it until one registers. An alert whose
     * tag is already showing or queued is dropped.
     */
    public void showAlert(AlertMessage message) {
        if (message == null) {
            return;
        }
        runOnMain(() -> {
            if (message.tag != null && isKnown(message.tag)) {
                return;
            }
            if (current != null) {
                display(message);
            } else {
                pending.add(message);
            }
        });
    }

    /**
     * The network is back: closes the dismissible (network and server) alerts still showing and
     * drops those still queued.
     */
    public void notifyConnected() {
        runOnMain(() -> {
            Iterator<AlertMessage> queued = pending.iterator();
            while (queued.hasNext()) {
                if (queued.next().dismissible) {
                    queued.remove();
                }
            }
            for (Shown shown : new ArrayList<>(showing)) {
                if (shown.message.dismissible && shown.dialog != null) {
                    shown.dialog.dismiss();
                }
            }
        });
    }

    private boolean isKnown(String tag) {
        for (AlertMessage message : pending) {
            if (tag.equals(message.tag)) {
                return true;
            }
        }
        for (Shown shown : showing) {
            if (tag.equals(shown.message.tag)) {
                return true;
            }
        }
        return false;
    }

    private void display(AlertMessage message) {
        final T activity = current;
        if (activity == null || activity.isFinishing()) {
            pending.add(message);
            return;
        }
        final Shown[] holder = new Shown[1];
        Dialog dialog = message.createDialog(activity, () -> showing.remove(holder[0]));
        if (dialog != null) {
            dialog.setOwnerActivity(activity);
            holder[0] = new Shown(message, dialog);
            if (dialog.isShowing()) {
                showing.add(holder[0]);
            }
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
