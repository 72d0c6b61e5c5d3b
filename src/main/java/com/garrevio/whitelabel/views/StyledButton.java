/*
 * Button whose background shape, text colour, font and demo-mode styling are driven by layout
 * attributes that carry ids into the injected AppStyle colour table. Construction injects
 * dependencies, then reads the attribute array in a fixed order: font, background colour, text
 * colour, demo styling, demo height stretch and finally the night-mode text colour. Because of
 * that order, the night colour overrides the earlier text colour. The resolved background Colour
 * is kept so applyBrewdogStyle can reuse it later.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.ViewIds;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.Colour;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Inject;

public final class StyledButton extends androidx.appcompat.widget.AppCompatButton {
    @Inject AppConfig config;
    @Inject StyleSettings styleValues;
    @Inject BrewdogStyle brewdogStyle;
    @Inject AppStyle appStyle;
    @Inject BusinessProfile businessProfile;
    /**
     * Background colour resolved from attribute 0 during construction. It is null when the
     * attribute is absent, zero or not in the table, and later BrewdogStyle calls then receive a
     * null colour.
     */
    private Colour colour;

    public StyledButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Injection must run before the attribute reads, because the branches below use appStyle,
        // styleValues, config and businessProfile.
        WhitelabelComponentHolder.getInstance().inject(this);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ViewIds.StyleableAttributes.StyledButton);

        if (styledAttributes.hasValue(1)) {
            setFont(styledAttributes.getInt(1, Typeface.NORMAL));
        }

        colour = null;

        if (styledAttributes.hasValue(0)) {
            int id = styledAttributes.getInt(0, 0);
            // An id of zero, which is also the read default, means no colour and leaves the theme
            // background in place.
            if (id != 0) {
                colour = appStyle.colours.get(id);

                if (colour != null) {
                    GradientDrawable buttonShape =  new GradientDrawable();
                    // The radius starts from the search field corner radius in StyleSettings. Any
                    // business with useGdkStyle set gets 64 instead, and a null radius becomes 10.
                    Double radius = styleValues.getSearchFieldCornerRadius();
                    if (config.specialBusinessIds.contains(businessProfile.businessId) && businessProfile.useGdkStyle) {
                        radius = 64.0;
                    } else if (businessProfile.useGdkStyle) {
                        radius = 64.0;
                    }
                    buttonShape.setCornerRadius(radius != null ? radius.floatValue() : 10.0f);
                    // SRC_IN paints the shape's own pixels in the chosen colour.
                    buttonShape.setColorFilter(colour.color, PorterDuff.Mode.SRC_IN);
                    setBackground(buttonShape);

                    // A foreground ripple keeps press feedback once the default background is
                    // replaced. View.setForeground needs API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TypedValue outValue = new TypedValue();
                        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                        setForeground(getContext().getDrawable(outValue.resourceId));
                    }
                }
            }
        }

        if (styledAttributes.hasValue(4)) {
            int id = styledAttributes.getInt(4, 0);
            if (id != 0) {
                Colour colour = appStyle.colours.get(id);
                if (colour != null) {
                    setTextColor(colour.color);
                }
            }
        }

        // Demo styling receives the background colour, or null, so BrewdogStyle can reuse it.
        if (config.isDemoMode() && styledAttributes.hasValue(6)) {
            brewdogStyle.applyStyling(this, styledAttributes.getInt(6, 0), colour != null ? colour.color : null);
        }

        if (config.isDemoMode() && styledAttributes.hasValue(3)) {
            // Waits for the first layout so that layout params exist, then removes itself so it
            // runs only once, and stretches the height to match the parent. The cast requires the
            // parent to be a LinearLayout.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    StyledButton.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) StyledButton.this.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    StyledButton.this.setLayoutParams(layoutParams);
                }
            });
        }

        // Runs last so its night-mode colour wins over the text colour set from attribute 4.
        applyDarkTextColour(styledAttributes);
        styledAttributes.recycle();
    }

    public void applyBrewdogStyle(int brewdogIntStyle) {
        brewdogStyle.applyStyling(this, brewdogIntStyle, colour != null ? colour.color : null);
    }

    private void setFont(int fontStyle) {
        Typeface typeface = StyleLookup.getStyledTypeface(fontStyle, getContext());
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Tints the current background in place; a null argument does nothing. The background must
     * already exist.
     */
    public void setTintColour(Integer tintColourRes) {
        if (tintColourRes != null) {
            getBackground().setColorFilter(tintColourRes, PorterDuff.Mode.SRC_IN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TypedValue outValue = new TypedValue();
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                setForeground(getContext().getDrawable(outValue.resourceId));
            }
        }
    }

    private void applyDarkTextColour(TypedArray styledAttributes) {
        // Masks the night bits of uiMode, and an undefined night mode matches no case and changes
        // nothing. In night mode, attribute 5 picks a table colour; without that attribute the
        // text turns white.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        switch (uiMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (styledAttributes.hasValue(5)) {
                    int id = styledAttributes.getInt(5, 0);
                    if (id != 0) {
                        Colour colour = appStyle.colours.get(id, null);
                        if (colour != null) {
                            setTextColor(colour.color);
                        }
                    }
                } else {
                    setTextColor(Color.parseColor("#ffffff"));
                }
                break;
        }
    }
}
