// Stand-in for the Google Places SDK (com.google.android.libraries.places), not the SDK itself: the
// registry serves Places only as 6.x, which lacks TypeFilter and Places.initialize(Context, String)
// that the app calls. Only the members the app calls are here. There is no Places web service
// behind it: a query is answered with one prediction made from the query text itself (primary text
// the query, secondary text the requested country), so picking it searches for what was typed.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText != null ? primaryText : "";
        this.secondaryText = secondaryText != null ? secondaryText : "";
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The primary and secondary text joined with ", "; matchStyle (may be null) spans the whole primary text. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        String full = secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
        return styled(full, primaryText.length(), matchStyle);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, primaryText.length(), matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    private static SpannableString styled(String text, int matchLength, CharacterStyle matchStyle) {
        SpannableString spannable = new SpannableString(text);
        if (matchStyle != null && matchLength > 0) {
            spannable.setSpan(CharacterStyle.wrap(matchStyle), 0, matchLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
