/*
 * Keeps the latest notification action in a volatile field and signals each new one with an event
 * code through a serialized RxJava publish subject. Subscribers receive only the code and then
 * call the getter to read the action.
 */
package com.garrevio.whitelabel.models.deeplink;

import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;

import rx.Observable;

public class NotificationActionCache extends rx.subjects.SerializedSubject<Integer, Integer> {
    public static final int NEW_NOTIFICATION_ACTION = 0;
    private volatile NotificationAction notificationAction;

    public NotificationActionCache() {
        super(rx.subjects.PublishSubject.create());
    }

    public void setFromJson(final UCGetNotificationAction.Result result) {
        if (result != null) {
            notificationAction = new NotificationAction(result.deepLinkCatId, result.deepLinkItemId, result.addedItemId);
            // Emits only after the field is set, so a subscriber that reads the getter on this
            // event sees the new action. A null result clears the action without emitting.
            onNext(NEW_NOTIFICATION_ACTION);
        } else {
            notificationAction = null;
        }
    }

    public void clearNotificationAction() {
        notificationAction = null;
    }

    public Observable<Integer> obsOnMain() {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public NotificationAction getNotificationAction() {
        return notificationAction;
    }

}
