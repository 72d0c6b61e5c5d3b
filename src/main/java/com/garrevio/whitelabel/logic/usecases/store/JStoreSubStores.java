package com.garrevio.whitelabel.logic.usecases.store;

/**
 * Another store that a store offers as one of its order methods (for example its own table
 * service), shown on the order-method screen with displayText.
 */
public final class JStoreSubStores {
    public int storeId;
    public String displayText;
    public SubStoreOrderMethod orderMethod;
}
