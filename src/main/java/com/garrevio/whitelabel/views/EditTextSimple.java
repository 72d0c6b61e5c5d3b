/*
 * The app's text field: each constructor injects dependencies and sets the styled regular typeface
 * when one is found. setHintText can also colour the hint from the style settings.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;

/**
 * The app's plain text field, with the style's regular font and a hint that can take the style's
 * colour.
 */
public class EditTextSimple extends AppCompatEditText {
    AppStyle appStyle;
    BrewdogStyle brewdogStyle;
    AppConfig appConfig;
    StyleSettings styleSettings;
    BusinessProfile businessProfile;

    public EditTextSimple(Context context) {
        super(context);
        init(context);
    }

    public EditTextSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        WhitelabelComponentHolder.getInstance().inject(this);
        // Skipped in the layout editor preview, where the styled font is not looked up.
        if (!isInEditMode()) {
            android.graphics.Typeface typeface = StyleLookup.getStyledTypeface(android.graphics.Typeface.NORMAL, context);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }

    /**
     * Sets the hint; with styled set it is drawn in the style's base colour at reduced opacity.
     */
    public void setHintText(CharSequence hint, boolean styled) {
        setHint(hint);
        // Without styling, or when style settings are absent, the hint keeps its current colour.
        if (styled && styleSettings != null) {
            int colour = styleSettings.colorBaseLighter.getColor();
            // Keeps the colour's RGB and sets alpha to 0x99 (153 of 255, about 60%): 0xFF3366CC
            // becomes 0x993366CC.
            setHintTextColor(Color.argb(0x99, Color.red(colour), Color.green(colour), Color.blue(colour)));
        }
    }
}
