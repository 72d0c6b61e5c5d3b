/*
 * Requests the time slots that the selected store offers for a given order method. createRequest
 * sets the method and timeslot API version 2. requestRaw then adds the session token, the iso8601
 * flag, the business id and the selected store id, and returns the server reply unchanged. The
 * reply gets no status or version filtering here. If no store is selected, no call is made and the
 * Single fails with a NullPointerException.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.TreeMap;

import rx.Single;

public class UCGetStoreTimeSlots extends UseCase<UCGetStoreTimeSlots.Request, UCGetStoreTimeSlots.Response> {
    BusinessProfile businessProfile;
    StoreCache storeCache;

    public UCGetStoreTimeSlots(UseCaseDependencies dependencies) {
        super(dependencies, "getStoreTimeSlots.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Response> requestRaw(Request request) {
        request.sessionToken = sessionLazy.get().getSessionToken();
        // Forced to true on every call, so a caller cannot clear this flag through the request.
        request.iso8601 = true;
        request.businessId = businessProfile.businessId;
        Store selected = storeCache.getSelectedStore();
        if (selected != null) {
            request.storeId = selected.storeId;
            debugRequest(request);
            // The reply is not passed through debugResponse or updateSessionToken here.
            return api.getStoreTimeSlots(runtimeUrl(), request);
        } else return Single.error(new NullPointerException("no store selected"));
    }

    public static Request createRequest(OrderMethod orderMethod) {
        Request request = new Request();
        request.method = OrderMethod.stringValue(orderMethod);
        // selectedDate stays null unless the caller sets it on the returned request.
        request.timeslotApiVersion = 2;
        return request;
    }

    public static final class Request {
        public String sessionToken;
        public int storeId;
        public String method;
        public boolean iso8601;
        public String selectedDate;
        public int timeslotApiVersion;
        public int businessId;
    }

    public static final class Response extends BaseResponse {
        public TimeSlotsResult result;
    }

    public static final class TimeSlotsResult extends BaseResult {
        public boolean result;
        public String[] slotDates;
        /**
         * Each TreeMap keeps its entries sorted by their string keys.
         */
        public TreeMap<String, String>[] timeSlots;
        public TreeMap<String, String>[] unavailable;
    }
}
