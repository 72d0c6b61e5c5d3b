package com.garrevio.whitelabel.models.basket;

/**
 * Marks what the basket list shows as a row: basket lines and missed-discount hints.
 */
public interface BasketItemDisplayable {
}
