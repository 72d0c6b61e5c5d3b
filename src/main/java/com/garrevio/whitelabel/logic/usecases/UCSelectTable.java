/*
 * Sends the chosen table name for the selected store to the server. createRequest fills in only
 * the table name. requestRaw adds the selected store's id, sends the request, and passes the reply
 * on only when its status is true, emitting null otherwise. The request has no session token
 * field.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCSelectTable extends UseCase<UCSelectTable.Request, UCSelectTable.Response> {
    StoreCache storeCache;

    public UCSelectTable(UseCaseDependencies dependencies) {
        super(dependencies, "registerTableAlert.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Response> requestRaw(Request request) {
        Store selected = storeCache.getSelectedStore();
        if (selected != null) {
            request.storeId = selected.storeId;
            debugRequest(request);
            return api.selectTable(runtimeUrl(), request)
                    .map(response -> {
                        debugResponse(response);
                        // A reply flagged by weNeedNewerVersion yields null before
                        // updateSessionToken runs.
                        if (weNeedNewerVersion(response)) return null;
                        updateSessionToken(response);
                        if (response.result.status) {
                            return response;
                        }
                        return null;
                    });
        } else return Single.error(new NullPointerException("no store selected"));
    }

    public static Request createRequest(String tableName) {
        Request request = new Request();
        request.tableName = tableName;
        return request;
    }

    public static final class Request {
        public String tableName;
        public int storeId;
    }

    public static final class Response extends BaseResponse {
        public TableRequestResult result;
    }

    /**
     * Declares its own status field, which the mapping in requestRaw reads.
     */
    public static final class TableRequestResult {
        public boolean status;
        public String message;
    }
}
