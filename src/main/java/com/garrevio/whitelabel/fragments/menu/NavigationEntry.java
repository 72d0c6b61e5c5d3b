package com.garrevio.whitelabel.fragments.menu;

/**
 * One page of the menu's back stack: a category, or the items of a (multi-buy) discount with its
 * label.
 */
public final class NavigationEntry {

    public enum EntryType {
        CATEGORY,
        DISCOUNT
    }

    private final EntryType type;
    private final int categoryId;
    private final int discountId;
    private final String discountLabel;

    private NavigationEntry(EntryType type, int categoryId, int discountId, String discountLabel) {
        this.type = type;
        this.categoryId = categoryId;
        this.discountId = discountId;
        this.discountLabel = discountLabel;
    }

    public static NavigationEntry forCategory(int categoryId) {
        return new NavigationEntry(EntryType.CATEGORY, categoryId, 0, null);
    }

    public static NavigationEntry forDiscount(int discountId, String discountLabel) {
        return new NavigationEntry(EntryType.DISCOUNT, 0, discountId, discountLabel);
    }

    public EntryType getType() {
        return type;
    }

    /**
     * 0 (the root) for a discount entry.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public int getDiscountId() {
        return discountId;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }
}
