/*
 * Parses "v1" and "v2" case-sensitively; null or any other value falls back to NO_INFO, so
 * fromString never returns null.
 */
package com.garrevio.whitelabel.models.business;

public enum RealexHostedPaymentVersion {
    VERSION_1, VERSION_2, NO_INFO;

    public static RealexHostedPaymentVersion fromString(String version) {
        if (version != null) {
            switch (version) {
                case "v1":
                    return VERSION_1;
                case "v2":
                    return VERSION_2;
            }
        }
        return NO_INFO;
    }
}
