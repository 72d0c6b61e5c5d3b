package com.garrevio.whitelabel.logic.usecases;

/**
 * Driver-mode settings for a group of stores: when to record the customer's signature and how to
 * check a customer's age.
 */
public final class JDriverAppSettings {
    public Integer[] storesIds;
    /** See RecordSignatureType.fromString. */
    public String recordSignature;
    public int minimumProofOfAge;
    public boolean recordDOBForProofOfAge;
    public boolean recordDOBIdTypes;
    public JDobIDType[] dobIdTypes;

    /** A kind of identity document the driver may check. */
    public static final class JDobIDType {
        public int id;
        public String name;
    }
}
