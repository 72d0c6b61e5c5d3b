/*
 * A single-line text view that shrinks its text to fit, from the size it was given down to 8sp,
 * and takes the styled regular typeface when there is one. Each constructor runs init, which
 * injects dependencies, sets up auto-sizing and applies the typeface.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

/**
 * A styled text view whose text shrinks to fit its width (down to 8sp).
 */
public class AutofitTextViewStyled extends AppCompatTextView {
    StyleSettings styleValues;
    AppStyle appStyle;
    BrewdogStyle brewdogStyle;
    AppConfig config;

    public AutofitTextViewStyled(Context context) {
        super(context);
        init(context);
    }

    public AutofitTextViewStyled(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutofitTextViewStyled(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        WhitelabelComponentHolder.getInstance().inject(this);
        // Limited to one line so that long text shrinks instead of wrapping.
        setMaxLines(1);
        // The upper bound is the current text size converted from px to sp (42 px at scaledDensity
        // 3 gives 14sp, so 8–14sp in 1sp steps). It is at least 9 so that it stays above the 8sp
        // lower bound, which auto-sizing requires.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8,
                Math.max(9, Math.round(getTextSize() / getResources().getDisplayMetrics().scaledDensity)),
                1, TypedValue.COMPLEX_UNIT_SP);
        // Skipped in the layout editor preview, where the styled font is not looked up.
        if (!isInEditMode()) {
            Typeface typeface = StyleLookup.getStyledTypeface(Typeface.NORMAL, context);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
}
