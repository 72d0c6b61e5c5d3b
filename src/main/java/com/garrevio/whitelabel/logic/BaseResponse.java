package com.garrevio.whitelabel.logic;

/**
 * Envelope fields that every server answer carries next to its result: the refreshed session
 * token and the lowest app build the server still accepts.
 */
public class BaseResponse {
    /** Null when the answer does not refresh the token; UseCase.updateSessionToken then keeps the old one. */
    public String sessionToken;
    /** Compared against this build by UseCase.weNeedNewerVersion. */
    public int minAndroidAppVersion;
}
