/*
 * Assigns the four dependencies that the presenter's constructor requests through the component
 * holder. These are the application used for Places setup, the config whose maxRetries gates query
 * length, the business profile, and the style colors for rows.
 */
package com.garrevio.whitelabel.fragments.autocompleteplaces;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class AutocompletePlacesPresenterInjector {
    public static void injectApp(AutocompletePlacesPresenter instance, WhitelabelApp app) {
        instance.app = app;
    }

    public static void injectSearchSettings(AutocompletePlacesPresenter instance, AppConfig appConfig) {
        instance.searchSettings = appConfig;
    }

    public static void injectBusinessProfile(AutocompletePlacesPresenter instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectResources(AutocompletePlacesPresenter instance, StyleSettings resources) {
        instance.resources = resources;
    }
}
