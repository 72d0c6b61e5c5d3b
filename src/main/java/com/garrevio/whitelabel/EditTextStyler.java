package com.garrevio.whitelabel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import com.garrevio.whitelabel.views.StyleLookup;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Gives form fields the app's look: a white rounded box outlined in the style's base colour, and
 * the style's regular font. Null fields are skipped.
 */
public final class EditTextStyler {
    private final Context context;

    public EditTextStyler(Context context) {
        this.context = context;
    }

    public void style(EditText... fields) {
        if (fields == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int colour = StyleLookup.getStyledColour(context.getResources().getInteger(R.integer.color_base_lighter), Color.GRAY);
        Typeface typeface = StyleLookup.getStyledTypeface(Typeface.NORMAL, context);
        for (EditText field : fields) {
            if (field == null) {
                continue;
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(4 * density);
            background.setStroke(Math.max(1, Math.round(density)), colour);
            field.setBackground(background);
            int padding = Math.round(8 * density);
            field.setPadding(padding, padding, padding, padding);
            if (typeface != null) {
                field.setTypeface(typeface);
            }
        }
    }

    /**
     * A copy of a field's background, so that fields restored to it each get their own drawable. A
     * background without constant state is returned as it is.
     */
    public static Drawable copyOf(Drawable background, Resources resources) {
        Drawable.ConstantState state = background != null ? background.getConstantState() : null;
        return state != null ? state.newDrawable(resources).mutate() : background;
    }
}
