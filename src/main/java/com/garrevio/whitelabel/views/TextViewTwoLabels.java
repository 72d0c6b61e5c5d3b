/*
 * Text view that shows two labels joined in one spannable string. Each label has its own colour,
 * size and typeface, and the second can also be underlined. Construction resolves both label
 * styles from attributes with resource defaults, forces white label colours in night mode, and
 * sets a default typeface and size for the whole view. Setters can replace any of these values
 * afterwards, but changes show only on the next setLabels call, which rebuilds the text from the
 * current fields.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.ViewIds;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.util.AppUtils;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public class TextViewTwoLabels extends TextView {
    @Inject StyleSettings styleValues;
    @Inject AppStyle appStyle;
    @Inject BrewdogStyle brewdogStyle;
    @Inject AppConfig config;

    private boolean blockUnderlineDrawing;
    private String customText;

    /**
     * Per-label styling read by setLabels. A null value skips that span and leaves the view's
     * default for that label.
     */
    private Integer firstColor;
    private Integer secondColor;
    private Typeface firstFont;
    private Typeface secondFont;
    private Integer firstFontSize;
    private Integer secondFontSize;

    private boolean underlineSecondLabel;

    public TextViewTwoLabels(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public TextViewTwoLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        WhitelabelComponentHolder.getInstance().inject(this);
        blockUnderlineDrawing = false;
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ViewIds.StyleableAttributes.TextViewTwoLabels);

        // Colours are resolved before applyDarkColours so that night mode can overwrite them with
        // white.
        firstColor = resolveColour(styledAttributes, 0, R.integer.color_list_content_font_color, R.color.color_id_8);
        secondColor = resolveColour(styledAttributes, 5, R.integer.color_foreground_darker, R.color.color_id_4);
        applyDarkColours();

        firstFont = resolveTypeface(styledAttributes, 1, R.integer.font_bold);
        secondFont = resolveTypeface(styledAttributes, 6, R.integer.font_regular);
        firstFontSize = resolveDimension(styledAttributes, 2, R.dimen.option_name);
        secondFontSize = resolveDimension(styledAttributes, 7, R.dimen.option_price);

        Typeface defaultFont = resolveTypeface(styledAttributes, 3, R.integer.font_regular);
        // The default typeface and pixel size apply to the whole view and show wherever no label
        // span overrides them.
        if (defaultFont != null) setTypeface(defaultFont);

        Integer defaultFontSize = resolveDimension(styledAttributes, 4, R.dimen.option_name);
        if (defaultFontSize != null) setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultFontSize);

        if (config.isDemoMode() && styledAttributes.hasValue(8)) {
            brewdogStyle.applyStyling(this, styledAttributes.getInt(8, 0));
        }

        // Underlining starts off on every construction and must be turned on through
        // setUnderlineSecondLabel.
        underlineSecondLabel = false;
        styledAttributes.recycle();
    }

    private void setFont(int fontStyle) {
        Typeface typeface = StyleLookup.getStyledTypeface(fontStyle, getContext());
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Sets whether underline drawing should be suppressed in {@link #setLabels}.
     */
    public void setBlockUnderlineDrawing(boolean shouldBlock) {
        blockUnderlineDrawing = shouldBlock;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public void setUnderlineSecondLabel(boolean underlineSecondLabel) {
        this.underlineSecondLabel = underlineSecondLabel;
    }

    /**
     * Starts from the integer stored in the defaultColourId resource, or 0 when that id is null.
     * The attribute's integer replaces it when present. The resulting colour id is then resolved
     * through StyleLookup, with the fallback colour resource's value as the fallback. For example,
     * with no attribute 0, the first label uses the list content font colour id, resolved to its
     * styled colour or to color_id_8.
     */
    private Integer resolveColour(TypedArray styledAttributes, int index, Integer defaultColourId, int fallbackColourResId) {
        Integer defaultColour = defaultColourId != null ? getResources().getInteger(defaultColourId) : 0;
        if (styledAttributes.hasValue(index)) {
            defaultColour = styledAttributes.getInt(index, defaultColour);
        }

        return StyleLookup.getStyledColour(defaultColour, ContextCompat.getColor(getContext(), fallbackColourResId));
    }

    private Typeface resolveTypeface(TypedArray styledAttributes, int index, Integer defaultFontId) {
        // The attribute integer, or the default resource's integer when the attribute is absent,
        // is treated as a font style for StyleLookup. The result may be null, and the code using
        // it checks for that.
        int defaultFont = defaultFontId != null ? getResources().getInteger(defaultFontId) : 0;
        return StyleLookup.getStyledTypeface(styledAttributes.getInt(index, defaultFont), getContext());
    }

    private Integer resolveDimension(TypedArray styledAttributes, int index, Integer defaultDimenId) {
        // Returns a pixel size from the attribute, or else from the default dimension resource.
        // Despite the Integer return type, the value is never null.
        return styledAttributes.getDimensionPixelSize(index, getContext().getResources().getDimensionPixelSize(defaultDimenId));
    }

    /**
     * Sets two labels with different font and colours.
     */
    public void setLabels(String firstLabel, String secondLabel) {
        // Each label gets its own span range, and the second label's spans start where the first
        // ends, so the two never overlap. A null label is skipped entirely.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder = appendSpannedText(stringBuilder, firstLabel,
                firstColor != null ? new ForegroundColorSpan(firstColor) : null,
                firstFontSize != null ? new AbsoluteSizeSpan(firstFontSize) : null,
                firstFont != null ? new TypefaceSpan(firstFont) : null, null,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the second label can be underlined, and blockUnderlineDrawing vetoes the underline
        // even when underlineSecondLabel is set.
        stringBuilder = appendSpannedText(stringBuilder, secondLabel,
                secondColor != null ? new ForegroundColorSpan(secondColor) : null,
                secondFontSize != null ? new AbsoluteSizeSpan(secondFontSize) : null,
                secondFont != null ? new TypefaceSpan(secondFont) : null,
                underlineSecondLabel && !blockUnderlineDrawing ? new UnderlineSpan() : null,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(stringBuilder);
    }

    public static SpannableStringBuilder appendSpannedText(SpannableStringBuilder stringBuilder,
                                                           CharSequence text,
                                                           Object span1, Object span2, Object span3, Object span4,
                                                           int flags) {
        // A null text returns the builder unchanged. Otherwise the spans cover exactly the
        // appended text: with "Cola" already present (length 4), appending "+0.50" puts the spans
        // on 4 to 9. The exclusive flags keep later appends from extending those spans.
        if (text != null) {
            int start = stringBuilder.length();
            stringBuilder.append(text);

            if (span1 != null) {
                stringBuilder.setSpan(span1, start, stringBuilder.length(), flags);
            }

            if (span2 != null) {
                stringBuilder.setSpan(span2, start, stringBuilder.length(), flags);
            }

            if (span3 != null) {
                stringBuilder.setSpan(span3, start, stringBuilder.length(), flags);
            }

            if (span4 != null) {
                stringBuilder.setSpan(span4, start, stringBuilder.length(), flags);
            }
        }

        return stringBuilder;
    }

    public void setFirstColor(Integer firstColor) {
        this.firstColor = firstColor;
    }

    public void setSecondColor(Integer secondColor) {
        this.secondColor = secondColor;
    }

    public void setFirstFont(Typeface firstFont) {
        this.firstFont = firstFont;
    }

    public void setSecondFont(Typeface secondFont) {
        this.secondFont = secondFont;
    }

    public void setFirstFontSize(Integer focusedFontIdSp) {
        // Converts the sp value to pixels when set, so AbsoluteSizeSpan receives pixels. A null
        // argument fails on unboxing.
        this.firstFontSize = AppUtils.spToPx(getContext(), (float) focusedFontIdSp.intValue());
    }

    public void setSecondFontSize(Integer unfocusedFontIdSp) {
        this.secondFontSize = AppUtils.spToPx(getContext(), (float) unfocusedFontIdSp.intValue());
    }

    private void applyDarkColours() {
        // Only an explicit night mode changes the colours: both labels become white, replacing the
        // attribute and resource colours. Later setFirstColor or setSecondColor calls can still
        // replace them.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (uiMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                firstColor = Color.parseColor("#ffffff");
                secondColor = Color.parseColor("#ffffff");
                break;
        }
    }
}
