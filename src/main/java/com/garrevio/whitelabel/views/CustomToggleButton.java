/*
 * A rounded text badge whose look follows a boolean state: filled with the styled colour and white
 * text when on, outlined in that colour with matching text when off. Each constructor injects
 * dependencies and draws the off state; setState redraws it.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * A rounded badge (the basket total on the basket tab): filled with the style's base colour when
 * its state is on, outlined when off.
 */
public class CustomToggleButton extends AppCompatTextView {
    BrewdogStyle brewdogStyle;
    AppConfig appConfig;

    private boolean state;

    public CustomToggleButton(Context context) {
        super(context);
        init();
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WhitelabelComponentHolder.getInstance().inject(this);
        applyState();
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        applyState();
    }

    private void applyState() {
        // The colour comes from an integer resource through StyleLookup, with red passed as the
        // fallback.
        int colour = StyleLookup.getStyledColour(getResources().getInteger(R.integer.color_base_lighter), Color.RED);
        // A new drawable is built on each call, so the stroke from the off state does not carry
        // over into the filled on state.
        GradientDrawable background = new GradientDrawable();
        // 12dp in pixels: at density 2 the radius is 24 px.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 12);
        if (state) {
            background.setColor(colour);
            setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.TRANSPARENT);
            // A 1dp outline rounded to whole pixels, for example 3 px at density 2.625.
            background.setStroke(Math.round(getResources().getDisplayMetrics().density), colour);
            setTextColor(colour);
        }
        setBackground(background);
    }
}
