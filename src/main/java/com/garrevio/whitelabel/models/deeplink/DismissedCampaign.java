package com.garrevio.whitelabel.models.deeplink;

/**
 * A campaign popup the user closed, and when (milliseconds since the epoch). Dismissed campaigns
 * are not shown again while the record is fresh.
 */
public final class DismissedCampaign {
    private final int campaignId;
    private final long dateCreatedTimeStamp;

    public DismissedCampaign(final int campaignId, final long dateCreatedTimeStamp) {
        this.campaignId = campaignId;
        this.dateCreatedTimeStamp = dateCreatedTimeStamp;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public long getDateCreatedTimeStamp() {
        return dateCreatedTimeStamp;
    }
}
