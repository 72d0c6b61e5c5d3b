/*
 * Resolves typefaces and colours by id from the AppStyle held by WhitelabelComponentHolder, read
 * fresh on each call. When the style is null or its collection is empty, or the id has no entry, a
 * Timber warning is logged and a fallback is returned: null for typefaces, the caller's default
 * for colours.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Typeface;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.Colour;
import com.garrevio.whitelabel.models.appstyle.StaticDisplaySetting;

import timber.log.Timber;

public final class StyleLookup {
    /**
     * Returns null in three cases: no style, an empty settings collection, or no setting for this
     * id; otherwise the setting's stringValue is the font name handed to FontLoader.
     */
    public static Typeface getStyledTypeface(int staticSettingId, Context context) {
        AppStyle appStyle = WhitelabelComponentHolder.getInstance().getAppStyle();

        if (appStyle == null || appStyle.staticDisplaySettings.size() <= 0) {
            Timber.w("app style not initialized, desired font setting id: %s", staticSettingId);
        } else {
            // The setting id is used directly as the lookup key into staticDisplaySettings.
            StaticDisplaySetting setting = appStyle.staticDisplaySettings.get(staticSettingId);

            if (setting != null) {
                return FontLoader.loadTypeface(setting.stringValue, context.getAssets());
            } else {
                Timber.w("font setting not found for id: %s", staticSettingId);
            }
        }

        return null;
    }

    // falls back to defaultColour when the style or the colour id is missing
    public static int getStyledColour(int colourId, int defaultColour) {
        AppStyle appStyle = WhitelabelComponentHolder.getInstance().getAppStyle();

        // An empty colour collection is treated like an uninitialised style, so every id then
        // returns defaultColour.
        if (appStyle == null || appStyle.colours.size() <= 0) {
            Timber.w("app style not initialized, desired colour id: %s", colourId);
        } else {
            Colour colour = appStyle.colours.get(colourId);

            if (colour != null)
                return colour.color;
            else
                Timber.w("styled colour id not found: %s", colourId);
        }

        return defaultColour;
    }
}
