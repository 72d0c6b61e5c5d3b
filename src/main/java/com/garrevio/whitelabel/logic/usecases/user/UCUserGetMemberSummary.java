/*
 * Fetches the signed-in member's account summary and stores it locally. requestRaw builds a
 * Request holding only the session token and posts it. When the result is non-null, it writes the
 * whole summary into MemberSummaryCache and the refer-a-friend balance into UserDetailsCache.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.Single;

public class UCUserGetMemberSummary extends UseCase<Void, Boolean> {

    BusinessProfile businessProfile;

    MemberSummaryCache memberSummaryCache;

    UserDetailsCache userDetailsCache;

    StoreCache storeCache;

    public UCUserGetMemberSummary(UseCaseDependencies dependencies) {
        super(dependencies, "getMemberAccountSummary.json");
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @Override
    public Single<Boolean> requestRaw(Void request) {
        Request request2 = new Request();
        request2.sessionToken = sessionLazy.get().getSessionToken();
        debugRequest(request2);
        return
                api.userGetMemberSummary(runtimeUrl(), request2)
                        .map(response -> {
                            boolean result = false;
                            debugResponse(response);
                            if (!weNeedNewerVersion(response)) {
                                updateSessionToken(response);
                                // Success is judged by a non-null result, not by a status flag, so
                                // any summary that is returned gets cached.
                                if (response.result != null) {
                                    memberSummaryCache.setFromJson(response.result);
                                    // A missing balance leaves the cached balance as it was.
                                    if (response.result.referFriendBalance != null) {
                                        userDetailsCache.setReferFriendBalance(response.result.referFriendBalance);
                                    }
                                    result = true;
                                }
                            }
                            return result;
                        });
    }

    public static final class Response extends BaseResponse {
        public JMemberSummaryData result;
    }

    /**
     * Boxed fields come through as null when absent, while int and double fields are left at 0
     * when missing from the JSON.
     */
    public static final class JMemberSummaryData extends BaseResult {
        public int offers;
        public int specialOffers;
        public int orderPoints;
        public int loyaltyPoints;
        public double pointsValue;
        public int stripeSources;
        public Integer placedOrders;
        public Double referFriendBalance;
    }

    public static final class Request {
        public String sessionToken;
    }
}
