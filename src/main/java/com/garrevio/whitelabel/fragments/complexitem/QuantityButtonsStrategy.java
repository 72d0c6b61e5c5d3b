/*
 * Drives a quantity panel that exists in two forms inside the same view: a default set of image
 * buttons and a styled set. The form is chosen once, from the app config's demo mode, when the
 * object is built. The other form is hidden, and every setter then acts only on the chosen one.
 * Plus and minus taps run the actions passed to the constructor, and the owner reports the
 * resulting count back through setQuantityText and the enable and visibility setters.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.TextViewStyled;

import rx.functions.Action0;

import uk.co.hungrrr.bigmannysburgers.R;

public class QuantityButtonsStrategy {

    @Inject
    StyleSettings settings;

    @Inject
    BusinessProfile businessProfile;

    @Inject
    AppConfig styleConfig;

    @BindView(R.id.llQuantityButtonsPanelRootDefault)
    protected LinearLayout rootDefault;
    @BindView(R.id.btnQuantityMinusDefault)
    protected ImageButton minusDefault;
    @BindView(R.id.tvQuantityValueDefault)
    protected TextViewStyled quantityDefault;
    @BindView(R.id.btnQuantityPlusDefault)
    protected ImageButton plusDefault;

    @BindView(R.id.llQuantityButtonsPanelRootStyled)
    protected LinearLayout rootStyled;
    @BindView(R.id.btnQuantityMinusStyled)
    protected QuantityButtonStyled minusStyled;
    @BindView(R.id.tvQuantityValueStyled)
    protected TextViewStyled quantityStyled;
    @BindView(R.id.btnQuantityPlusStyled)
    protected QuantityButtonStyled plusStyled;

    /**
     * Fixed in the constructor; it decides which of the two view sets every method touches.
     */
    private boolean useStyledLayout;

    public QuantityButtonsStrategy(View view, Action0 onPlusPressed, Action0 onMinusPressed) {
        // Injection runs first because styleConfig, settings and businessProfile are read below.
        // Binding must come before any use of the view fields.
        WhitelabelComponentHolder.getInstance().init(this);
        ButterKnife.bind(this, view);

        useStyledLayout = styleConfig.isDemoMode();

        if (useStyledLayout) {
            rootStyled.setVisibility(View.VISIBLE);
            rootDefault.setVisibility(View.GONE);
            // Listeners are attached only to the buttons of the chosen form.
            plusStyled.setOnClickListener(v -> onPlusStyledClick(onPlusPressed, v));
            minusStyled.setOnClickListener(v -> onMinusStyledClick(onMinusPressed, v));

            quantityStyled.setBackgroundColor(settings.colorQuantityLabelBackground.getColor());
        } else {
            rootStyled.setVisibility(View.GONE);
            rootDefault.setVisibility(View.VISIBLE);
            plusDefault.setOnClickListener(v -> onPlusDefaultClick(onPlusPressed, v));
            minusDefault.setOnClickListener(v -> onMinusDefaultClick(onMinusPressed, v));
        }

        // support for gdk
        if (businessProfile.useGdkStyle) {
            // The theme colour tints the default buttons even when the styled form is shown.
            // Color.parseColor throws IllegalArgumentException if the string is not a colour it
            // understands.
            String color = styleConfig.getThemeColor(styleConfig.businessId);
            if (color != null) {
                int colorInt = Color.parseColor(color);
                minusDefault.setColorFilter(colorInt);
                plusDefault.setColorFilter(colorInt);
            }
        }
    }

    /**
     * All four handlers ignore the clicked view and only run the owner's action.
     */
    private static void onPlusStyledClick(Action0 onPlusPressed, View view) {
        onPlusPressed.call();
    }

    private static void onMinusStyledClick(Action0 onMinusPressed, View view) {
        onMinusPressed.call();
    }

    private static void onPlusDefaultClick(Action0 onPlusPressed, View view) {
        onPlusPressed.call();
    }

    private static void onMinusDefaultClick(Action0 onMinusPressed, View view) {
        onMinusPressed.call();
    }

    public void setQuantityText(int quantity) {
        if (useStyledLayout) {
            quantityStyled.setText(String.valueOf(quantity));
        } else {
            quantityDefault.setText(String.valueOf(quantity));
        }
    }

    /**
     * The styled button keeps its place and changes its state, while the default button is removed
     * from the layout with GONE.
     */
    public void setMinusEnabled(boolean enabled) {
        if (useStyledLayout) {
            minusStyled.applyState(enabled);
        } else {
            minusDefault.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setPlusEnabled(boolean enabled) {
        if (useStyledLayout) {
            plusStyled.applyState(enabled);
        } else {
            plusDefault.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Affects only the default layout; the styled count stays visible.
     */
    public void setQuantityVisible(boolean visible) {
        if (!useStyledLayout) {
            quantityDefault.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Hides or shows the whole panel of the chosen form.
     */
    public void setRootVisible(boolean visible) {
        if (useStyledLayout) {
            rootStyled.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            rootDefault.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
