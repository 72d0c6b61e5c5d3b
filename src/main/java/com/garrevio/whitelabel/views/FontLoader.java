/*
 * Loads typefaces from the assets fonts folder, trying a .ttf file and then an .otf file, and
 * caches each successful load under its resolved name. Names are first remapped when the
 * configured businessId is 122. A name with no loadable file is not cached, so it is retried on
 * every call and null is returned.
 */
package com.garrevio.whitelabel.views;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import java.util.HashMap;

public final class FontLoader {
    /**
     * Keyed by the resolved name, not the caller's name; only non-null typefaces are stored.
     */
    private final static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface loadTypeface(String name, AssetManager assets) {
        name = resolveFontName(name);

        // A cache hit returns without touching the AssetManager.
        if (fontCache.containsKey(name))
            return fontCache.get(name);

        Typeface result = null;

        try {
            // Exceptions from a missing or unreadable file are swallowed, leaving result null so
            // the .otf attempt runs next.
            result = Typeface.createFromAsset(assets, "fonts/" + name + ".ttf");
        } catch (Exception e) { }

        if (result == null) {
            try {
                result = Typeface.createFromAsset(assets, "fonts/" + name + ".otf");
            } catch (Exception e) { }
        }

        if (result != null)
            fontCache.put(name, result);

        return result;
    }

    private static String resolveFontName(String key) {
        // hardcoded mapping for a specific business, which has a separate font file for each weight
        if (WhitelabelComponentHolder.getInstance().getConfig().businessId == 122) {
            // Order matters because contains is used: "SemiBold" and "ExtraBold" both contain
            // "Bold", so they are checked first; for example "X-ExtraBold" maps to the ExtraBold
            // file rather than Bold. "Heavy" shares the SemiBold file, and a key matching nothing
            // maps to Light.
            if (key.contains("Black"))
                return "HKGroteskWide-Black";
            if (key.contains("Heavy"))
                return "HKGroteskWide-SemiBold";
            if (key.contains("SemiBold"))
                return "HKGroteskWide-SemiBold";
            if (key.contains("ExtraBold"))
                return "HKGroteskWide-ExtraBold";
            if (key.contains("Bold"))
                return "HKGroteskWide-Bold";
            if (key.contains("Light"))
                return "HKGroteskWide-Light";
            if (key.contains("Medium"))
                return "HKGroteskWide-Medium";
            if (key.contains("Regular"))
                return "HKGroteskWide-Regular";
            return "HKGroteskWide-Light";
        } else {
            return key;
        }
    }
}
