package com.garrevio.whitelabel.models.business;

/**
 * The start flow the business uses. Gson reads the constant name from "interface_type".
 */
public enum AppInterfaceType {
    ORDER_METHOD,
    POSTCODE_SEARCH,
    STORE_LIST
}
