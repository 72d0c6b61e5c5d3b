/*
 * Fetches the stored payment cards for a store from the server and turns the raw card records into
 * RealexCard models. A caller builds a Request with createRequest and runs it through requestRaw.
 * requestRaw stamps in the current session token, sends the request to the endpoint tied to
 * "realexListCards.json", and passes the Response on after the base class's version and token
 * checks. convertResult then maps the JRealexCard array in Result.cards to RealexCard objects.
 * requestRaw changes the Request in place, so its sessionToken always reflects the latest call
 * made with it.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payments.RealexCard;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCGetRealexCards extends UseCase<UCGetRealexCards.Request, UCGetRealexCards.Response>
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
        /**
         * Left null unless createRequest is asked for the selected source; that method never
         * stores false here.
         */
        public Boolean returnSelectedSource;
    }

    //-----------------------------------------------------------------------
    public static final class Response extends BaseResponse
    {
        public Result result;
    }

    //-----------------------------------------------------------------------
    public static final class Result extends BaseResult
    {
        public String selectedSource;
        /**
         * Raw card records as the server returns them; convertResult treats a null array and an
         * empty one the same way.
         */
        public JRealexCard[] cards;
    }

    //-----------------------------------------------------------------------
    public static final class JRealexCard
    {
        public int id;
        public int member_id;
        public String card_ref;
        public String brand;
        public String expiry_date;
        public String merchant_id;
        public String last_digits;
        public String address1;
        public String postcode;
        public String country_code;
        public String account;
        public String created_at;
        public String updated_at;
        public String realex_merchant_id;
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
    public UCGetRealexCards(UseCaseDependencies deps)
    {
        // Ties this use case to the "realexListCards.json" endpoint name held by the base class.
        super(deps, "realexListCards.json");

        // Runs after the base constructor has set up shared state; storeCache is not assigned by
        // this class's own code, and UCGetRealexCards_MembersInjector.injectStoreCache is the
        // shown code that sets it.
        WhitelabelComponentHolder.getInstance().init(this);
    }


    //-----------------------------------------------------------------------
    //---
    //--- GENERAL
    //---
    //-----------------------------------------------------------------------
    @Override public Single<Response> requestRaw(final Request request)
    {
        // Overwrites any token the caller put in the request with the current session's token, and
        // does it before debugRequest so the logged request matches what is sent.
        request.sessionToken = sessionLazy.get().getSessionToken();
        debugRequest(request);

        // The map step runs only when getRealexCards succeeds; an error from that call skips it
        // and reaches the subscriber unchanged.
        return api.getRealexCards(runtimeUrl(), request).map(response -> {
            debugResponse(response);

            // When weNeedNewerVersion reports true, the Single emits null instead of a Response
            // and updateSessionToken is skipped, so subscribers must allow for a null value.
            if(weNeedNewerVersion(response))
                return null;

            updateSessionToken(response);

            return response;
        });
    }


    //-----------------------------------------------------------------------
    public static Request createRequest(Integer storeId)
    {
        // Delegates with returnSelectedSource set to false, which leaves that field null. storeId
        // is an Integer unboxed into an int field, so passing null throws NullPointerException.
        return createRequest(storeId, false);
    }

    //-----------------------------------------------------------------------
    public static Request createRequest(Integer storeId, boolean returnSelectedSource)
    {
        final Request request = new Request();
        request.storeId = storeId;
        // Only a true flag writes the field; false leaves returnSelectedSource null rather than
        // Boolean.FALSE.
        if(returnSelectedSource)
        {
            request.returnSelectedSource = true;
        }
        return request;
    }

    //-----------------------------------------------------------------------
    public static RealexCard[] convertResult(final UCGetRealexCards.JRealexCard[] cards)
    {
        // Null input and zero-length input both return null rather than an empty array, so callers
        // must check for null.
        if(cards != null && cards.length > 0)
        {
            int numCards = cards.length;
            RealexCard[] result = new RealexCard[numCards];
            for(int i = 0; i < numCards; i++)
            {
                // Each RealexCard is built from the raw record at the same index. For example,
                // three records give a three-element array in the server's order.
                result[i] = new RealexCard(cards[i]);
            }
            return result;
        }
        return null;
    }

}
