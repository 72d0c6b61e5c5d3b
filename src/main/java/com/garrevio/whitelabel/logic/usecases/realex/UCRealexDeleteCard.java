/*
 * Deletes one stored payment card for a store. createRequest records the store and the card_id to
 * remove. requestRaw adds the session token, posts to the "realexDeleteCard.json" endpoint, and
 * returns the server Response after the base class's version and token checks. Its Result adds
 * nothing to what BaseResult defines, so success or failure is read from the inherited fields.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCRealexDeleteCard extends UseCase<UCRealexDeleteCard.Request, UCRealexDeleteCard.Response>
{
    //-----------------------------------------------------------------------
    //---
    //--- INNER DATA TYPES
    //---
    //-----------------------------------------------------------------------
    public static final class Request
    {
        public int storeId;
        public String sessionToken;
        public int card_id;
    }

    //-----------------------------------------------------------------------
    public static final class Response extends BaseResponse
    {
        public Result result;
    }

    //-----------------------------------------------------------------------
    public static final class Result extends BaseResult
    {
    }



    //-----------------------------------------------------------------------
    //---
    //--- DEPENDENCIES
    //---
    //-----------------------------------------------------------------------
    StoreCache storeCache;


    //-----------------------------------------------------------------------
    //---
    //--- CONSTRUCTION
    //---
    //-----------------------------------------------------------------------
    public UCRealexDeleteCard(UseCaseDependencies deps)
    {
        // Ties this use case to the "realexDeleteCard.json" endpoint name held by the base class.
        super(deps, "realexDeleteCard.json");

        // storeCache is not assigned by this class's own code;
        // UCRealexDeleteCard_MembersInjector.injectStoreCache is the shown code that sets it.
        WhitelabelComponentHolder.getInstance().init(this);
    }


    //-----------------------------------------------------------------------
    //---
    //--- GENERAL
    //---
    //-----------------------------------------------------------------------
    @Override public Single<Response> requestRaw(final Request request)
    {
        // Overwrites the request's token with the current session's token before logging and
        // sending, changing the caller's object in place.
        request.sessionToken = sessionLazy.get().getSessionToken();
        debugRequest(request);

        return api.realexDeleteCard(runtimeUrl(), request).map(response -> {
            debugResponse(response);

            // A version mismatch emits null instead of a Response, and updateSessionToken does not
            // run.
            if(weNeedNewerVersion(response))
                return null;

            updateSessionToken(response);

            return response;
        });
    }


    //-----------------------------------------------------------------------
    public static Request createRequest(int storeId, int card_id)
    {
        // sessionToken is left null here; requestRaw fills it.
        final Request request = new Request();
        request.storeId = storeId;
        request.card_id = card_id;
        return request;
    }

}
