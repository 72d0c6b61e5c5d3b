/*
 * Adds a new payment card for a store by sending the entered card details to the server.
 * createRequest packs the raw form values into a JCardForm inside a Request. requestRaw then
 * stamps the session token, fetches a nonce, copies it into the request, and only then posts the
 * card to the "realexAddCard.json" endpoint. The server's Result carries a card_id or error text,
 * and the base class's version and token checks run on the response before it is emitted.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.user.StoreCache;

import rx.Single;

public class UCRealexAddCard extends UseCase<UCRealexAddCard.Request, UCRealexAddCard.Response>
{
    //-----------------------------------------------------------------------
    //---
    //--- INNER DATA TYPES
    //---
    //-----------------------------------------------------------------------
    public static final class Request
    {
        public int storeId;
        public JCardForm form;
        /**
         * Not set by createRequest; requestRaw fills it from a fresh getNonce call on every
         * attempt.
         */
        public String nonce;
        public String sessionToken;
    }

    //-----------------------------------------------------------------------
    public static final class JCardForm
    {
        public String cardnumber;
        public String cardholder;
        public String expirydate_mm;
        public String expirydate_yy;
        public String address1;
        public String postcode;
        public String country_code;
    }

    //-----------------------------------------------------------------------
    public static final class Response extends BaseResponse
    {
        public Result result;
    }

    //-----------------------------------------------------------------------
    public static final class Result extends BaseResult
    {
        /**
         * Failure details from the server, as one message and as a list; this class reads neither
         * of them.
         */
        public String error;
        public String[] errors;
        public int card_id;
    }

    //-----------------------------------------------------------------------
    //---
    //--- DATA
    //---
    //-----------------------------------------------------------------------
    StoreCache storeCache;


    //-----------------------------------------------------------------------
    //---
    //--- CONSTRUCTION
    //---
    //-----------------------------------------------------------------------
    public UCRealexAddCard(UseCaseDependencies deps) {
        // Ties this use case to the "realexAddCard.json" endpoint name held by the base class.
        super(deps, "realexAddCard.json");
        // storeCache is not assigned by this class's own code;
        // UCRealexAddCard_MembersInjector.injectStoreCache is the shown code that sets it.
        WhitelabelComponentHolder.getInstance().init(this);
    }


    //-----------------------------------------------------------------------
    //---
    //--- GENERAL
    //---
    //-----------------------------------------------------------------------
    @Override public Single<Response> requestRaw(final Request request)
    {
        // Replaces any caller-supplied token with the current session's token before the request
        // is logged and sent.
        request.sessionToken = sessionLazy.get().getSessionToken();
        // Logged before the nonce is fetched, so the debug output shows nonce as null on a first
        // call, or as the value left by an earlier call on the same object.
        debugRequest(request);

        // Two calls run in sequence: the add-card request goes out only after getNonce succeeds.
        // If getNonce fails, the error ends the chain and no card is posted.
        return api.getNonce(nonceUrl())
                .flatMap(nr -> {

                    // Writes into the caller's Request, so reusing the same object for a retry
                    // sends the newer nonce from the next getNonce call.
                    request.nonce = nr.result.nonce;

                    return api.realexAddCard(runtimeUrl(), request);
                })
                .map(response -> {
                    debugResponse(response);

                    // A version mismatch emits null instead of a Response and skips
                    // updateSessionToken.
                    if(weNeedNewerVersion(response))
                        return null;

                    updateSessionToken(response);

                    return response;
                });

    }

    //-----------------------------------------------------------------------
    public static Request createRequest(int storeId,
                                        String cardnumber,
                                        String cardholder,
                                        String expirydate_mm,
                                        String expirydate_yy,
                                        String address1,
                                        String postcode,
                                        String country_code)
    {
        // Values are copied into the form exactly as given; this method does no validation or
        // trimming.
        final JCardForm form = new JCardForm();
        form.cardnumber = cardnumber;
        form.cardholder = cardholder;
        form.expirydate_mm = expirydate_mm;
        form.expirydate_yy = expirydate_yy;
        form.address1 = address1;
        form.postcode = postcode;
        form.country_code = country_code;

        // sessionToken and nonce stay null here; requestRaw fills both before sending.
        final Request request = new Request();
        request.storeId = storeId;
        request.form = form;

        return request;
    }
}
