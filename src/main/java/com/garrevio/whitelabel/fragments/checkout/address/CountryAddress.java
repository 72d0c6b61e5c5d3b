package com.garrevio.whitelabel.fragments.checkout.address;

/**
 * A country as the address forms pick it: its two-letter ISO code (sent to the server) and its
 * name in the device's language (shown).
 */
public class CountryAddress {

    private final String code;
    private final String name;

    public CountryAddress(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
