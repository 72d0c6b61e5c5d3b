package com.garrevio.whitelabel.models.business;

/**
 * What the business calls its stores in the app's texts ("restaurant", "store", "collection
 * point"), from "business_name_model".
 */
public enum BusinessNameModel {
    RESTAURANT,
    STORE,
    COLLECTION_POINT;

    /** Spaces and case are ignored ("collection point" gives COLLECTION_POINT); unknown gives STORE. */
    public static BusinessNameModel fromString(final String value) {
        if (value != null) {
            final String normalised = value.trim().replace(' ', '_').replace('-', '_');
            for (BusinessNameModel model : values()) {
                if (model.name().equalsIgnoreCase(normalised)) {
                    return model;
                }
            }
        }
        return STORE;
    }
}
