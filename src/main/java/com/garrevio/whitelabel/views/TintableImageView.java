/*
 * Image view whose colour filter follows its drawable state through a ColorStateList. The
 * attribute-based constructors read a base tint list and optional selected and unselected colour
 * ids from the AppStyle table, then merge them into a two-state list. drawableStateChanged
 * reapplies the colour for the current state whenever the list is stateful. The context-only
 * constructor leaves the tint unset until setColorFilter(ColorStateList) is called.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrevio.whitelabel.ViewIds;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;

import javax.inject.Inject;

public class TintableImageView extends AppCompatImageView {
    @Inject AppStyle appStyle;

    private ColorStateList tintColours;

    public TintableImageView(Context context) {
        super(context);
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WhitelabelComponentHolder.getInstance().inject(this);
        readAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WhitelabelComponentHolder.getInstance().inject(this);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Read the attributes to find the default tint colour.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ViewIds.StyleableAttributes.TintableImageView, defStyleAttr, 0);
        tintColours = styledAttributes.getColorStateList(0);

        // Detect if the selected colour or reverse selected colour is specified.
        Integer selectedColour = styledAttributes.hasValue(2) ?
                resolveColour(styledAttributes.getInt(2, 0)) : null;
        // Attribute 2 supplies the selected colour id and attribute 1 the unselected one. Each is
        // looked up in AppStyle only when present.
        Integer reverseSelectedColour = styledAttributes.hasValue(1) ?
                resolveColour(styledAttributes.getInt(1, 0)) : null;

        // Rebuild the colour state list with the updated selected colour, if it exists.
        if (selectedColour != null || reverseSelectedColour != null) {
            int[] selectedState = new int[] { android.R.attr.state_selected };
            int[] reverseSelectedState = new int[] { -android.R.attr.state_selected };
            int[][] states = new int[][] {
                    selectedState,
                    reverseSelectedState
            };
            // A state with no colour id keeps the base list's colour for that state, or white if
            // the base list has none. For example, setting only a selected id gives that colour
            // when selected and the base list's unselected colour otherwise.
            int[] colours = new int[] {
                    selectedColour != null ? selectedColour : tintColours.getColorForState(selectedState, Color.WHITE),
                    reverseSelectedColour != null ? reverseSelectedColour : tintColours.getColorForState(reverseSelectedState, Color.WHITE),
            };
            tintColours = new ColorStateList(states, colours);
        }
        styledAttributes.recycle();
    }

    private int resolveColour(int index) {
        return appStyle.colours.get(index).color;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A non-stateful list has a single colour, so it is not reapplied on state changes.
        if (tintColours != null && tintColours.isStateful()) updateTint();
    }

    public void setColorFilter(ColorStateList tintColour) {
        tintColours = tintColour;
        // Applies the colour for the current drawable state at once, using 0 when no state
        // matches, and keeps the list for later state changes.
        super.setColorFilter(tintColours.getColorForState(getDrawableState(), 0));
    }

    private void updateTint() {
        setColorFilter(tintColours.getColorForState(getDrawableState(), 0));
    }
}
