package com.garrevio.whitelabel.logic;

/**
 * Answer of getNonce.json. The nonce is copied into the next credential-carrying request.
 */
public final class NonceResponse extends BaseResponse {
    public Result result;

    public static final class Result extends BaseResult {
        public String nonce;
    }
}
