/*
 * Text view styled from layout attributes that carry ids into the injected AppStyle colour table
 * and StyleLookup fonts. Construction injects dependencies, then applies in order: font, a
 * selected/unselected colour pair or a single text colour, a night-mode override, an optional
 * ripple foreground, optional justification and demo-mode BrewdogStyle styling. setCustomText and
 * setTextWithCustom let callers swap in alternative text later.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.ViewIds;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.Colour;

import javax.inject.Inject;

public final class TextViewStyled extends AppCompatTextView {
    @Inject StyleSettings styleValues;
    @Inject AppStyle appStyle;
    @Inject BrewdogStyle brewdogStyle;
    @Inject AppConfig config;

    private boolean blockUnderlineDrawing;
    private String customText;

    public TextViewStyled(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public TextViewStyled(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        WhitelabelComponentHolder.getInstance().inject(this);
        blockUnderlineDrawing = false;
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ViewIds.StyleableAttributes.TextViewStyled);

        // The font is always applied. When the attribute is absent, Typeface.NORMAL's value is
        // used as the style.
        setFont(styledAttributes.getInt(3, Typeface.NORMAL));

        // The state list is built only when attributes 5 and 8 are both present; otherwise
        // attribute 1 is tried as a single colour.
        if (styledAttributes.hasValue(5) &&
                styledAttributes.hasValue(8)) {
            int startColourId = styledAttributes.getInt(5, 0);
            int startColour = StyleLookup.getStyledColour(startColourId, 0);

            int endColourId = styledAttributes.getInt(8, 0);
            int endColour = StyleLookup.getStyledColour(endColourId, 0);
            // The selected state takes the start colour and every other state the end colour.
            // ColorStateList uses the first entry whose states match, so the order of entries
            // matters.
            int[][] states = new int[][] {
                    new int[] { android.R.attr.state_selected},
                    new int[] {-android.R.attr.state_selected}
            };
            int[] colours = new int[] {
                    startColour,
                    endColour
            };
            setTextColor(new ColorStateList(states, colours));
        } else if (styledAttributes.hasValue(1)) {
            int id = styledAttributes.getInt(1, 0);
            if (id != 0) {
                Colour colour = appStyle.colours.get(id, null);
                if (colour != null) {
                    setTextColor(colour.color);
                }
            }
        }

        // Night mode overrides whatever was set above. Attribute 2 sets both text and hint colour;
        // without it, the text is forced to white while the hint keeps its colour.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (uiMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (styledAttributes.hasValue(2)) {
                    int id = styledAttributes.getInt(2, 0);
                    if (id != 0) {
                        Colour colour = appStyle.colours.get(id, null);
                        if (colour != null) {
                            setTextColor(colour.color);
                            setHintTextColor(colour.color);
                        }
                    }
                } else {
                    setTextColor(Color.parseColor("#ffffff"));
                }
                break;
        }

        if (styledAttributes.hasValue(0) &&
                styledAttributes.getBoolean(0, false)) {
            // View.setForeground needs API 23, so older devices get no ripple.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TypedValue outValue = new TypedValue();
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                setForeground(getContext().getDrawable(outValue.resourceId));
            }
        }

        if (styledAttributes.hasValue(4) &&
                styledAttributes.getBoolean(4, false)) {
            // Inter-word justification exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
        }

        // Demo-mode styling runs after the colour steps, so any colour it sets takes precedence.
        if (config.isDemoMode() && styledAttributes.hasValue(7)) {
            brewdogStyle.applyStyling(this, styledAttributes.getInt(7, 0));
        }

        styledAttributes.recycle();
    }

    private void setFont(int fontStyle) {
        Typeface typeface = StyleLookup.getStyledTypeface(fontStyle, getContext());
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    public void setBlockUnderlineDrawing(boolean shouldBlock) {
        blockUnderlineDrawing = shouldBlock;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    /**
     * A null or empty customText falls back to defaultText, even when includeCustomText is true.
     */
    public void setTextWithCustom(String defaultText, boolean includeCustomText) {
        if (includeCustomText && customText != null && !customText.isEmpty()) {
            setText(customText);
        } else {
            setText(defaultText);
        }
    }
}
