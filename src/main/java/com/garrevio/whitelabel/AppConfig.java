package com.garrevio.whitelabel;

import android.content.res.Resources;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Built once from app resources. The endpoint fields stay null until setEndpoint is called.
 */
public final class AppConfig {

    public static List<Integer> themeBusinessIds = new ArrayList<>(
            Arrays.asList(
                    122
            )
    );

    public final String serverUrl;
    public final int businessId;
    public int maxRetries = 3;
    public final double densityScale;
    public final String androidId;
    /** Identifies this install to the server (coupon use per device, beacons, sharing). */
    public final String deviceIdentifier;
    /** The density bucket whose images are loaded; the same value as densityScale. */
    public final double imageScale;
    /** The business id whose theme colour getThemeColor gives. */
    public final int themeColorKey;
    public final String stripeReturnUrl;

    public final boolean isDebug;

    private String host;
    private String path;
    private String resolvedHost;
    private final rx.subjects.Subject<Boolean, Boolean> configuredSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

    public List<Integer> specialBusinessIds = new ArrayList<>(
            Arrays.asList(
                    567,
                    564,
                    439,
                    581,
                    1228,
                    1274
            )
    );

    public ArrayList businessIds = new ArrayList<>(
            Arrays.asList(
                    122,
                    439,
                    581,
                    1228,
                    1274
            )
    );




    public AppConfig(WhitelabelApp app) {
        super();

        this.isDebug = false;

        Resources resources = app.getResources();
        this.serverUrl = resources.getString(R.string.url_server);
        this.businessId = resources.getInteger(R.integer.appBusinessId);

        float density = resources.getDisplayMetrics().density;

        // Buckets screen density upward, e.g. 1.3 gives 1.5 and 2.625 gives 3. Anything at or
        // below 1 gives 1.
        if (density <= 1) {
            this.densityScale = 1;
        } else if (density > 1 && density <= 1.5) {
            this.densityScale = 1.5;
        } else if (density > 1.5 && density <= 2) {
            this.densityScale = 2;
        } else {
            this.densityScale = 3;
        }

        this.imageScale = this.densityScale;
        this.themeColorKey = this.businessId;

        this.androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.deviceIdentifier = this.androidId;
        this.stripeReturnUrl = resources.getString(R.string.stripe_return_url);
    }


    public Observable<Boolean> observeConfigured() {
        return configuredSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * Sets the host, path and resolved host together; the resolved host falls back to the host
     * when it is null or empty
     */
    public void setEndpoint(String host, String path, String resolved) {
        this.host = host;
        this.path = path;

        if (resolved == null || resolved.isEmpty()) {
            this.resolvedHost = host;
        } else {
            this.resolvedHost = resolved;
        }

        // Emits true on every call, including repeated ones.
        configuredSubject.onNext(true);
    }


    /**
     * True only after setEndpoint was given a non-null host and path.
     */
    public boolean isConfigured() {
        return host != null && path != null && resolvedHost != null;
    }


    public String getHost() {
        return host;
    }


    public String getResolvedHost() {
        return resolvedHost;
    }


    /**
     * The API base for calls that are not tied to one use case: the configured endpoint, or the
     * bootstrap server before setEndpoint was called.
     */
    public String getBaseUrl() {
        final String fullUrl = getFullUrl();
        return fullUrl != null ? fullUrl : serverUrl;
    }


    /**
     * Images are served under the resolved host ("images/..." is appended), or under the
     * bootstrap server before setEndpoint was called.
     */
    public String getImageBaseUrl() {
        return resolvedHost != null ? resolvedHost : serverUrl;
    }


    public String getFullUrl() {
        if (host != null && path != null) {
            // Plain concatenation with no separator inserted between host and path.
            return host + path;
        }
        return null;
    }


    public boolean isSpecialBusiness() {
        // Decided by these two fixed ids only. specialBusinessIds is not consulted.
        return (businessId == 181 || businessId == 409);
    }


    /** Members of the special businesses also have an account in the business's Magento shop. */
    public boolean isMagentoEnabled() {
        return isSpecialBusiness();
    }


    /** The themed businesses (businessIds) draw account buttons with the styled look. */
    public boolean isStyledButtonsEnabled() {
        return businessIds.contains(businessId);
    }


    public boolean isOrangeTheme() {
        // Uses the static list, which contains only 122.
        return themeBusinessIds.contains(businessId);
    }


    public String getThemeColor(final int bizId) {
        switch (bizId) {
            case 122:
                return "#FF7B00";
            case 439:
            case 581:
            case 1274:
                return "#008939";
        }

        // Ids not listed, such as 1228, get null.
        return null;
    }


    public boolean isDemoMode() {
        return false;
    }

}
