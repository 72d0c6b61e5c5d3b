/*
 * Builds and sends a driver's order-status update and folds the server's reply into the shared
 * DriverOrdersCache. Callers first build a Request with one of the static factories: a plain
 * status change, notes with partial refunds, or a replay of a stored DriverOrderUpdate. They may
 * add proof-of-age data with addProofOfAgeInfo, then pass the request to requestRaw. requestRaw
 * stamps the session token and known orders onto it, posts it, and on reply updates cash owed, the
 * single returned order when asked for, and the new, updated and removed orders. The Single yields
 * false only when a newer app version is needed.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import android.location.Location;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.driverappsettings.DobIDType;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.data.DriverOrderUpdate;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.data.LineItemRefund;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Single;

public class UCUpdateDriverOrder extends UseCase<UCUpdateDriverOrder.Request, Boolean>{

    public static final String TAG = "UCUpdateDriverOrder";
    /**
     * Status strings sent as Request.status; STATUS_NOTES_OR_PARTIAL_REFUND is the one
     * createRequestForRefundState sets itself.
     */
    public static final String STATUS_ACCEPTED = "accepted";
    public static final String STATUS_DECLINED = "declined";
    public static final String STATUS_PROCESSED = "processed";
    public static final String STATUS_EN_ROUTE = "enroute";
    public static final String STATUS_UNABLE_TO_DELIVER = "unableToDeliver";
    public static final String STATUS_NOTES_OR_PARTIAL_REFUND = "notes_or_partial_refund";

    @Inject DriverOrdersCache driverOrdersCache;
    @Inject UserDetailsCache userDetails;

    public UCUpdateDriverOrder(UseCaseDependencies useCaseDependencies) {
        super(useCaseDependencies, "updateDriverOrder.json");

        // This constructor does not set the @Inject fields itself. requestRaw dereferences
        // driverOrdersCache, so it must be filled by this component init call before any request
        // is made.
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Boolean> requestRaw(Request param) {
        // Mutates the caller's Request: the session token and known orders are written onto it, so
        // reusing the same object sends the latest values.
        param.sessionToken = sessionLazy.get().getSessionToken();
        // When the cache has no known orders, the caller's own value is left in place.
        if (driverOrdersCache.getKnownOrders() != null) {
            param.knownOrders = driverOrdersCache.getKnownOrders();
        }

        debugRequest(param);

        return api
                .updateDriverOrder(runtimeUrl(), param)
                .map(response -> {
                    debugResponse(response);

                    // On a version mismatch the reply is dropped before the session token or any
                    // cache is touched.
                    if (weNeedNewerVersion(response)) {
                        return false;
                    }

                    updateSessionToken(response);

                    // notify updated cash owed
                    driverOrdersCache.setCashOwed(response.cashOwed);

                    // Only refund-state requests set this flag. The returned order is stored
                    // before the batch update below, which runs on every accepted reply.
                    if (param.returnOnlyUpdatedOrder) {
                        // store only the updated order if needed
                        if (response.order != null) {
                            driverOrdersCache.updateOrder(response.order);
                        }
                    }

                    driverOrdersCache.updateOrders(response.newOrUpdated, response.removed);
                    // True is returned without checking any result status in the reply.
                    return true;
                });
    }

    /**
     * Omits reason and notes, leaving them null.
     */
    public static Request createRequest(int orderId, String updateStatus, Location location) {
        return createRequest(orderId, updateStatus, location, null, null);
    }

    public static Request createRequest(int orderId, String updateStatus, Location location, String reason, String notes) {
        Request request = new Request();
        request.orderId = orderId;
        request.status = updateStatus;
        // Without a location, latitude and longitude stay null. The double-to-float cast keeps
        // about seven significant digits, so 51.5073509 is sent as roughly 51.50735.
        if (location != null) {
            request.latitude = (float) location.getLatitude();
            request.longitude = (float) location.getLongitude();
        }
        request.reason = reason;
        request.notes = notes;
        return request;
    }

    /**
     * @param lineItemRefunds maps (lineId -> refund reason)
     * @param substitutionQuantities maps (lineId -> substituted quantity)
     */
    public static Request createRequestForRefundState(
            int orderId, String note, SparseArray<LineItemRefund> lineItemRefunds, SparseArray<Integer> substitutionQuantities)
    {
        Request request = new Request();
        request.orderId = orderId;
        request.status = STATUS_NOTES_OR_PARTIAL_REFUND;
        // Asks the server for the updated order, which requestRaw then stores through updateOrder.
        request.returnOnlyUpdatedOrder = true;

        // The whole note goes in as one JNote with lineId 0, not tied to any line item.
        if (note != null) {
            request.notesArray = new JNote[1];
            JNote jnote = new JNote();
            jnote.lineId = 0;
            jnote.note = note;
            request.notesArray[0] = jnote;
        }

        if (lineItemRefunds != null && lineItemRefunds.size() > 0) {
            List<JRefundState> toRefund = new ArrayList<>();
            List<JSubstitutionState> toSubstitute = new ArrayList<>();

            // SparseArray walks its keys in ascending order, so states come out sorted by lineId.
            // Example: refunds {12: A, 15: B} with substitutions {15: 2} give refundStates [12]
            // and substitutionStates [15, q=2]. A substitution entry with no matching refund entry
            // is never read.
            for (int i = 0; i < lineItemRefunds.size(); ++i) {
                int lineId = lineItemRefunds.keyAt(i);
                LineItemRefund state = lineItemRefunds.valueAt(i);

                Integer substituteQty = (substitutionQuantities != null)?
                        substitutionQuantities.get(lineId) : null;
                // A missing, zero or negative quantity turns the line into a plain refund.
                if (substituteQty != null && substituteQty > 0) {
                    JSubstitutionState jState = new JSubstitutionState();
                    jState.lineId = lineId;
                    jState.reason = LineItemRefund.getReason(state);
                    jState.updatedQuantity = substituteQty;
                    toSubstitute.add(jState);
                } else {
                    JRefundState jState = new JRefundState();
                    jState.lineId = lineId;
                    jState.reason = LineItemRefund.getReason(state);
                    toRefund.add(jState);
                }
            }

            // An empty group leaves its array null instead of sending an empty one.
            if (!toRefund.isEmpty()) {
                request.refundStates = toRefund.toArray(new JRefundState[0]);
            }

            if (!toSubstitute.isEmpty()) {
                request.substitutionStates = toSubstitute.toArray(new JSubstitutionState[0]);
            }
        }

        return request;
    }

    /**
     * Joda formatters are immutable and thread-safe, so one shared instance serves every call; a
     * date prints like 1990-03-07.
     */
    private static final DateTimeFormatter dobServerFormat = DateTimeFormat.forPattern("yyyy-MM-dd");

    public static void addProofOfAgeInfo(Request request, String customerSignature, List<DobIDType> dobIDTypes, org.joda.time.DateTime customerDob) {
        // Does nothing on a null request. Each other argument overwrites its field only when
        // non-null (and, for the ID types, non-empty), so earlier values survive a partial call.
        if (request == null) {
            return;
        }

        if (customerSignature != null) {
            request.svgCustomerSignature = customerSignature;
        }

        if (dobIDTypes != null && !dobIDTypes.isEmpty()) {
            JDriverAppSettings.JDobIDType[] jDobIdTypes = new JDriverAppSettings.JDobIDType[dobIDTypes.size()];
            // Copies id and name into JDobIDType objects, keeping the list's order.
            for (int i = 0; i < dobIDTypes.size(); ++i) {
                DobIDType type = dobIDTypes.get(i);
                JDriverAppSettings.JDobIDType jType = new JDriverAppSettings.JDobIDType();
                jType.id = type.getId();
                jType.name = type.getName();
                jDobIdTypes[i] = jType;
            }
            request.customerDobIds = jDobIdTypes;
        }

        if (customerDob != null) {
            request.customerDob = dobServerFormat.print(customerDob);
        }
    }

    /**
     * Replays a stored update: status, signature, date of birth, ID types and coordinates all come
     * from orderUpdate, and a null orderUpdate throws here. returnNoOrder is always set.
     */
    public static Request createRequest(DriverOrderUpdate orderUpdate, Location fullLocation, boolean returnCashOwed) {
        Request request = new Request();
        request.orderId = orderUpdate.getOrderId();
        request.status = orderUpdate.getStatus();
        request.svgCustomerSignature = orderUpdate.getSvgCustomerSignature();
        request.customerDob = orderUpdate.getCustomerDob();
        request.customerDobIds = orderUpdate.getCustomerDobIds();
        request.latitude = orderUpdate.getLatitude();
        request.longitude = orderUpdate.getLongitude();
        request.returnNoOrder = true;

        // When returnCashOwed is true, the capture date is added and fullLocation goes into the
        // delayed-send fields. The stored coordinates stay in latitude and longitude.
        if (returnCashOwed) {
            request.captureDate = orderUpdate.getCaptureDate();
            if (fullLocation != null) {
                request.delayedSendLatitude = (float) fullLocation.getLatitude();
                request.delayedSendLongitude = (float) fullLocation.getLongitude();
            }
        }

        return request;
    }

    /**
     * Request body for the update call. Boxed Float coordinates stay null when no location was
     * given, while int orderId defaults to 0.
     */
    public static final class Request {
        public String sessionToken;
        public int orderId;
        public String status;
        public Float latitude;
        public Float longitude;
        public String captureDate;
        public Float delayedSendLatitude;
        public Float delayedSendLongitude;
        public String reason;
        public String notes;
        public Map<String, String> knownOrders;
        public String svgCustomerSignature;
        /** Date of birth of the customer */
        public String customerDob;
        public JDriverAppSettings.JDobIDType[] customerDobIds;

        // notes
        public JNote[] notesArray; // lines, for 'notes_or_partial_refund' only
        // refund states, for 'notes_or_partial_refund' only
        public JRefundState[] refundStates;
        // substitution states, for 'notes_or_partial_refund' only
        public JSubstitutionState[] substitutionStates;
        // returns the order as updated by the server
        public boolean returnOnlyUpdatedOrder;
        public boolean returnNoOrder;
    }

    public static final class JNote {
        public String note;
        public int lineId;
    }

    public static final class JRefundState {
        public int lineId;
        public String reason;
    }

    public static final class JSubstitutionState {
        public int lineId;
        public String reason;
        /**
         * Sent under the JSON key "q" through Gson.
         */
        @SerializedName("q")
        public int updatedQuantity;
    }
}
