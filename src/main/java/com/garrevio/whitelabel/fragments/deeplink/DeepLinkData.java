package com.garrevio.whitelabel.fragments.deeplink;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;

/**
 * A campaign pop-up to show: the campaign's deep link (what tapping it does, its item image), the
 * message, where the user searched (sent back when the action is loaded) and whether the user may
 * choose not to see it again.
 */
public final class DeepLinkData {

    /** What the campaign's action button does: add an item to the basket, view a category or item, or nothing. */
    public enum DeepLinkType {
        ADD,
        VIEW,
        INFO
    }

    private final UCGetLocationMatchingCampaign.JDeepLink deepLink;
    private final String content;
    private final Double longitude;
    private final Double latitude;
    private final boolean showAgainAllowed;

    public DeepLinkData(UCGetLocationMatchingCampaign.JDeepLink deepLink, String content, Double longitude, Double latitude, boolean showAgainAllowed) {
        this.deepLink = deepLink;
        this.content = content;
        this.longitude = longitude;
        this.latitude = latitude;
        this.showAgainAllowed = showAgainAllowed;
    }

    /**
     * From the link's action: "add" and "view" (in any case); anything else only informs.
     */
    public DeepLinkType getType() {
        String action = deepLink != null ? deepLink.action : null;
        if ("add".equalsIgnoreCase(action)) return DeepLinkType.ADD;
        if ("view".equalsIgnoreCase(action)) return DeepLinkType.VIEW;
        return DeepLinkType.INFO;
    }

    public String getContent() {
        return content;
    }

    /**
     * The item image's file name, appended to the scaled item image path; may be null.
     */
    public String getImagePath() {
        return deepLink != null ? deepLink.image : null;
    }

    /**
     * The item image paths per screen density, or null.
     */
    public UCItemGetCategories.JImagePath[] getItem() {
        return deepLink != null ? deepLink.imagePaths : null;
    }

    public int getCampaignId() {
        return deepLink != null ? deepLink.campaignId : 0;
    }

    public boolean isShowAgainAllowed() {
        return showAgainAllowed;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
