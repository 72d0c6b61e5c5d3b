package com.garrevio.whitelabel.models.deeplink;

/**
 * Where a notification campaign takes the user: a category, an item, or the item it just added to
 * the basket. Ids of 0 or null mean "none".
 */
public final class NotificationAction {
    private final Integer deepLinkCatId;
    private final Integer deepLinkItemId;
    private final Integer addedItemId;

    public NotificationAction(final Integer deepLinkCatId, final Integer deepLinkItemId, final Integer addedItemId) {
        this.deepLinkCatId = deepLinkCatId;
        this.deepLinkItemId = deepLinkItemId;
        this.addedItemId = addedItemId;
    }

    public Integer getDeepLinkCatId() {
        return deepLinkCatId;
    }

    public Integer getDeepLinkItemId() {
        return deepLinkItemId;
    }

    public Integer getAddedItemId() {
        return addedItemId;
    }

    public boolean requiresCategoryAction() {
        return isSet(deepLinkCatId);
    }

    public boolean requiresItemIdAction() {
        return isSet(deepLinkItemId);
    }

    public boolean requiresAddedItemIdAction() {
        return isSet(addedItemId);
    }

    public boolean requiresAnyAction() {
        return requiresAddedItemIdAction() || requiresItemIdAction() || requiresCategoryAction();
    }

    private static boolean isSet(final Integer id) {
        return id != null && id > 0;
    }
}
