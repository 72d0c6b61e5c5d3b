/*
 * Assigns the location-campaign use case to a PermissionsResultHandler's field, the one its
 * campaign lookup calls.
 */
package com.garrevio.whitelabel.fragments.permissions;

import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;

/**
 * Field setters for PermissionsResultHandler.
 */
public final class PermissionsResultHandlerInjector {
  public static void injectLocationMatchingCampaign(PermissionsResultHandler instance, UCGetLocationMatchingCampaign locationMatchingCampaign) {
    instance.locationMatchingCampaign = locationMatchingCampaign;
  }
}
