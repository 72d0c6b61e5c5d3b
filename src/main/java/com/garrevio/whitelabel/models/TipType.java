package com.garrevio.whitelabel.models;

/**
 * Whether tips are offered as a percentage of the basket or as a fixed amount. Gson reads the
 * constant name from "tip_type"; an unknown name leaves the field null.
 */
public enum TipType {
    PERCENTAGE,
    AMOUNT
}
