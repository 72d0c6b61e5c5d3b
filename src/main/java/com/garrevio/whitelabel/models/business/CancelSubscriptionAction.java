/*
 * Maps the server strings "member_enabled" and "telephone" to constants; matching is
 * case-sensitive, and null or any other string yields null.
 */
package com.garrevio.whitelabel.models.business;

public enum CancelSubscriptionAction {
    MEMBER_ENABLED, TELEPHONE;

    public static CancelSubscriptionAction fromString(String s){
        if(s != null){
            switch (s){
                case "member_enabled":
                    return MEMBER_ENABLED;
                case "telephone":
                    return TELEPHONE;
            }
        }
        return null;
    }
}
