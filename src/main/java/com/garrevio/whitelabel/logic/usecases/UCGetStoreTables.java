/*
 * Loads the table list of the store currently selected in StoreCache. requestRaw sets the session
 * token and the selected store id on the request, sends it, and passes the reply on only when its
 * status is true, emitting null otherwise. If no store is selected, nothing is sent and the Single
 * fails with a NullPointerException.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCGetStoreTables extends UseCase<UCGetStoreTables.Request, UCGetStoreTables.Response> {
    BusinessProfile businessProfile;
    /**
     * Set by the members injector; requestRaw reads it on every call, so the store selected at
     * call time decides which tables are fetched.
     */
    StoreCache storeCache;

    public UCGetStoreTables(UseCaseDependencies dependencies) {
        super(dependencies, "getStoreTables.json");
        WhitelabelComponentHolder.getInstance().init(this);
    }

    @Override
    public Single<Response> requestRaw(Request request) {
        request.sessionToken = sessionLazy.get().getSessionToken();
        Store selected = storeCache.getSelectedStore();
        if (selected != null) {
            request.storeId = selected.storeId;
            debugRequest(request);
            return api.getStoreTables(runtimeUrl(), request)
                    .map(response -> {
                        debugResponse(response);
                        if (weNeedNewerVersion(response)) return null;
                        updateSessionToken(response);
                        // A reply that fails the version check or reports status false gives null,
                        // so subscribers must check for null as well as for errors.
                        if (response.result.status) {

                            return response;
                        }
                        return null;
                    });
        } else return Single.error(new NullPointerException("no store selected"));
    }

    public static final class Request {
        public String sessionToken;
        public int storeId;
    }

    public static final class Response extends BaseResponse {
        public TablesResult result;
    }

    public static final class TablesResult extends BaseResult {
        public JTable[] tables;
    }

    public static final class JTable {
        public String name;
        public int places;
    }
}
