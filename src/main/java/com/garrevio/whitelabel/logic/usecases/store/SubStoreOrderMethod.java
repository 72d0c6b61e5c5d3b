package com.garrevio.whitelabel.logic.usecases.store;

import com.google.gson.annotations.SerializedName;

/**
 * The order method a sub-store stands for. The server may spell it in lower or upper case.
 */
public enum SubStoreOrderMethod {
    @SerializedName(value = "table", alternate = {"TABLE"})
    TABLE,
    @SerializedName(value = "delivery", alternate = {"DELIVERY"})
    DELIVERY,
    @SerializedName(value = "collection", alternate = {"COLLECTION"})
    COLLECTION,
    @SerializedName(value = "room", alternate = {"ROOM"})
    ROOM,
    @SerializedName(value = "customplace", alternate = {"CUSTOM_PLACE", "custom_place"})
    CUSTOM_PLACE
}
