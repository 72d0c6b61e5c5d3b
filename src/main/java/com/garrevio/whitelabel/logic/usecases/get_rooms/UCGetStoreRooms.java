package com.garrevio.whitelabel.logic.usecases.get_rooms;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

/**
 * Loads the rooms of a store (the input) that room orders and charge-to-room payments can name.
 * Emits the room names in the server's order; an empty array when the call fails or there are
 * none, and null for an outdated app.
 */
public final class UCGetStoreRooms extends UseCase<Integer, String[]> {

    public UCGetStoreRooms(final UseCaseDependencies dependencies) {
        super(dependencies, "getStoreRooms.json");
    }

    @Override
    public Single<String[]> requestRaw(final Integer storeId) {
        final Request request = new Request();
        request.sessionToken = sessionLazy.get().getSessionToken();
        request.storeId = storeId;

        debugRequest(request);
        return api.getStoreRooms(runtimeUrl(), request).map(response -> {
            debugResponse(response);
            if (weNeedNewerVersion(response)) {
                return null;
            }
            updateSessionToken(response);

            if (response.result == null || !response.result.status || response.result.rooms == null) {
                return new String[0];
            }
            final String[] names = new String[response.result.rooms.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = response.result.rooms[i].name;
            }
            return names;
        });
    }

    public static final class Request {
        public String sessionToken;
        public Integer storeId;
    }

    public static final class Response extends BaseResponse {
        public Result result;
    }

    public static final class Result extends BaseResult {
        public JRoom[] rooms;
    }

    public static final class JRoom {
        public int id;
        public String name;
    }
}
