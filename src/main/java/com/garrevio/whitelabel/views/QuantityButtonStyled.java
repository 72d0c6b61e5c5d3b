/*
 * Image button for quantity steppers whose background colour and clickability follow an enabled
 * flag. On construction it injects the palette, reads a type attribute to pick the enabled colour
 * from the plus or minus palette entry, and takes the shared disabled colour. applyState then
 * switches between the two colours.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.ViewIds;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public class QuantityButtonStyled extends androidx.appcompat.widget.AppCompatImageButton {
    @Inject
    StyleSettings palette;

    /**
     * Both colours stay null when the type attribute is absent. In that case applyState falls back
     * to a transparent, non-clickable button.
     */
    private Integer enabledColour;
    private Integer disabledColour;

    public QuantityButtonStyled(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public QuantityButtonStyled(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        WhitelabelComponentHolder.getInstance().inject(this);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ViewIds.StyleableAttributes.QuantityButtonStyled);
        if (styledAttributes.hasValue(0)) {
            // Derive the enabled colour from the type.
            int type = styledAttributes.getInt(0, -1);
            // A type matching neither integer resource leaves enabledColour null, so the enabled
            // state falls through to transparent.
            if (type == getResources().getInteger(R.integer.type_plus)) {
                enabledColour = palette.colorAddIcon.getColor();
            } else if (type == getResources().getInteger(R.integer.type_minus)) {
                enabledColour = palette.colorRemoveIcon.getColor();
            }

            // Retrieve the disabled colour. This is the same for all button sets.
            disabledColour = palette.colorDisabledQuantityButton.getColor();

            applyState(true);
        }
        styledAttributes.recycle();
    }

    /**
     * Enabled with a colour set, or disabled with a colour set, applies that colour. Any other
     * combination, such as enabled while enabledColour is null, gives a transparent button that is
     * not clickable.
     */
    public void applyState(boolean enabled) {
        if (enabled && enabledColour != null) {
            setBackgroundColor(enabledColour);
            setClickable(true);
        } else if (!enabled && disabledColour != null) {
            setBackgroundColor(disabledColour);
            setClickable(false);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            setClickable(false);
        }
    }
}
