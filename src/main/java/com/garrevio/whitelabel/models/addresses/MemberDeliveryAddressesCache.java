/*
 * Holds the member's saved delivery addresses and doubles as a serialized Rx subject that signals
 * changes. setFromJson wraps each address from the server, marks the ones that match the basket's
 * current delivery address, replaces the volatile array and emits UPDATE_ADDRESSES. Observers
 * subscribe through obsOnMain to be notified on the Android main thread. Readers take a snapshot
 * of the array, so a concurrent replacement cannot change it partway through a search.
 */
package com.garrevio.whitelabel.models.addresses;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * SerializedSubject wrapping a PublishSubject lets onNext be called from any thread. Late
 * subscribers do not receive earlier updates.
 */
public class MemberDeliveryAddressesCache extends rx.subjects.SerializedSubject<Integer, Integer> {
    public static final int UPDATE_ADDRESSES = 0;
    @Inject
    BasketUserDetailsCache basketUserDetailsCache;

    public volatile MemberDeliveryAddress[] addresses;

    public MemberDeliveryAddressesCache() {
        super(rx.subjects.PublishSubject.create());
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public void setFromJson(UCGetMemberDeliveryAddresses.JMemberDeliveryAddress[] newAddresses) {
        MemberDeliveryAddress[] memberDeliveryAddresses = new MemberDeliveryAddress[newAddresses.length];
        for (int i = 0; i < memberDeliveryAddresses.length; i++) {
            final boolean usedByBasket = areTrimmedTheSame(newAddresses[i].address1, basketUserDetailsCache.getDeliveryAddress1()) && areTrimmedTheSame(newAddresses[i].postcode, basketUserDetailsCache.getDeliveryPostcode());
            memberDeliveryAddresses[i] = new MemberDeliveryAddress(newAddresses[i], usedByBasket);
        }
        addresses = null;
        addresses = memberDeliveryAddresses;

        // The event is emitted after the array is replaced, so observers that read addresses see
        // the new list. An empty input still emits.
        onNext(UPDATE_ADDRESSES);
    }

    /**
     * Example: " AB1 2cd" and "ab12CD" both become "ab12cd" and match. If either argument is null,
     * the result is false.
     */
    public boolean areTrimmedTheSame(String a, String b){
        if (a != null && b != null){
            a = a.replaceAll("\\s", "").toLowerCase();
            b = b.replaceAll("\\s", "").toLowerCase();
            return a.equals(b);
        }else{
            return false;
        }
    }

    public Observable<Integer> obsOnMain() {
        return observeOn(AndroidSchedulers.mainThread());
    }

    public MemberDeliveryAddress getAddressById(int idToFind) {
        // The volatile field is copied into a local once, so the loop works on one consistent
        // array.
        final MemberDeliveryAddress[] current = addresses;
        if (current != null && current.length > 0) {
            for (int i = 0; i < current.length; i++) {
                MemberDeliveryAddress address = current[i];
                if (address.id == idToFind) return address;
            }
        }
        return null;
    }

    /**
     * Returns null both when no address has this id and when the address has no driver
     * instructions.
     */
    public String getDriverDeliveryMessageForAddressById(int id) {
        MemberDeliveryAddress memberDeliveryAddress = getAddressById(id);
        String driverMessage = memberDeliveryAddress != null ? memberDeliveryAddress.driver_instructions : null;
        return driverMessage;
    }
}
