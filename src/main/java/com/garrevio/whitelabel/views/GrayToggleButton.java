/*
 * A two-state segment button. setToggled sets the text colour at once and either sets the
 * background directly or fades it over 200 ms. The last colour drawn is remembered, so a new fade
 * starts from what is on screen, even partway through an earlier fade. Each constructor injects
 * dependencies and draws the off state without animation.
 */
package com.garrevio.whitelabel.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

/**
 * A segment button: in the style's base colour with white text when toggled on, grey with dark
 * text when off.
 */
public class GrayToggleButton extends AppCompatButton {
    private static final int GRAY = Color.parseColor("#E0E0E0");
    private static final int DARK_TEXT = Color.parseColor("#5D5D5D");

    StyleSettings styleSettings;
    AppStyle appStyle;
    BrewdogStyle brewdogStyle;
    AppConfig appConfig;

    private boolean toggled;
    /**
     * Updated on every frame, so it holds the colour actually shown rather than the target.
     */
    private int currentColour = GRAY;
    private ValueAnimator animator;

    public GrayToggleButton(Context context) {
        super(context);
        init();
    }

    public GrayToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GrayToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WhitelabelComponentHolder.getInstance().inject(this);
        apply(false);
    }

    public boolean isToggled() {
        return toggled;
    }

    /**
     * @param animated fades between the two colours instead of switching at once
     */
    public void setToggled(boolean toggled, boolean animated) {
        this.toggled = toggled;
        apply(animated);
    }

    private void apply(boolean animated) {
        int target = toggled ? baseColour() : GRAY;
        setTextColor(toggled ? Color.WHITE : DARK_TEXT);
        // Stops an earlier fade so that two animators don't fight over the background; the colour
        // stays where that fade left it.
        if (animator != null) {
            animator.cancel();
        }
        if (animated) {
            // ArgbEvaluator blends each colour channel separately between the current colour and
            // the target.
            animator = ValueAnimator.ofObject(new ArgbEvaluator(), currentColour, target);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> setColour((Integer) animation.getAnimatedValue()));
            animator.start();
        } else {
            setColour(target);
        }
    }

    private void setColour(int colour) {
        currentColour = colour;
        setBackgroundColor(colour);
    }

    private int baseColour() {
        // Dark grey is the on colour when style settings are absent.
        return styleSettings != null ? styleSettings.colorBaseLighter.getColor() : Color.DKGRAY;
    }
}
