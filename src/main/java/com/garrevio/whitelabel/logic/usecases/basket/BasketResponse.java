package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

/**
 * The answer shared by the calls that change the basket: the whole new basket, plus the extra
 * fields that setBasketAddresses fills when it also registers or updates the user.
 */
public final class BasketResponse extends BaseResponse {
    public Result result;

    public static final class Result extends BaseResult {
        public JBasket basket;
        /** Server text that explains a failure code in more detail. */
        public String messageDetail;
        public String referFriendCode;
        public String inviteVerificationStatus;
    }
}
