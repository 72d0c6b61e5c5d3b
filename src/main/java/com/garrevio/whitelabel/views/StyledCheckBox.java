/*
 * Check box that, after dependency injection, applies BrewdogStyle styling from an integer layout
 * attribute, but only when the app config reports demo mode. Outside demo mode it behaves as a
 * plain CheckBox.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.ViewIds;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import javax.inject.Inject;

public final class StyledCheckBox extends CheckBox {
    @Inject
    AppConfig config;
    @Inject StyleSettings styleValues;
    @Inject
    BrewdogStyle brewdogStyle;
    @Inject AppStyle appStyle;

    public StyledCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public StyledCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Injection comes first because config and brewdogStyle are read right after.
        WhitelabelComponentHolder.getInstance().inject(this);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ViewIds.StyleableAttributes.StyledCheckBox);

        // Both conditions must hold, so the attribute is ignored outside demo mode. The attribute
        // array is recycled either way.
        if (config.isDemoMode() && styledAttributes.hasValue(0)) {
            brewdogStyle.applyStyling(this, styledAttributes.getInt(0, 0));
        }

        styledAttributes.recycle();
    }
}
