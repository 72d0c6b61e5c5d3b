// Stand-in for Google Pay (play-services-wallet), which the registry does not serve: not the SDK.
// Only the members the app calls.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

/**
 * Delivers a task's outcome to the activity's onActivityResult under the given request code, as
 * the real helper does: a failed task arrives as RESULT_ERROR with its Status in the intent.
 */
public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<?> task, Activity activity, int requestCode) {
        if (task == null) {
            return;
        }
        task.addOnCompleteListener(activity, completed -> deliver(completed, activity, requestCode));
    }

    private static void deliver(Task<?> task, Activity activity, int requestCode) {
        Intent data = new Intent();
        int resultCode;
        if (task.isSuccessful()) {
            Object result = task.getResult();
            if (result instanceof PaymentData) {
                data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, ((PaymentData) result).toJson());
            }
            resultCode = Activity.RESULT_OK;
        } else {
            Exception error = task.getException();
            Status status = error instanceof ApiException
                    ? ((ApiException) error).getStatus()
                    : new Status(CommonStatusCodes.INTERNAL_ERROR, error == null ? null : error.getMessage());
            data.putExtra(EXTRA_STATUS, status);
            resultCode = RESULT_ERROR;
        }
        try {
            PendingIntent pending = activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            if (pending != null) {
                pending.send(activity, resultCode, data);
            } else {
                // a host without an activity manager (Robolectric) makes no PendingIntent: the
                // result goes to the activity's onActivityResult itself
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            }
        } catch (PendingIntent.CanceledException ignored) {
            // the activity is gone: nobody is waiting for the result
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }
}
