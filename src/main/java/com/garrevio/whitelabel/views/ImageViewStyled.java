package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Image view that shows a drawable resource, tinted with the app style's base colour on request.
 */
public class ImageViewStyled extends AppCompatImageView {
    AppStyle appStyle;
    BrewdogStyle brewdogStyle;
    AppConfig appConfig;

    public ImageViewStyled(Context context) {
        super(context);
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public ImageViewStyled(Context context, AttributeSet attrs) {
        super(context, attrs);
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public ImageViewStyled(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    /**
     * Shows the drawable; with tinted set it is drawn in the style's base colour (red when the
     * style has none).
     */
    public void setStyledImage(int drawableRes, boolean tinted) {
        Drawable drawable = AppCompatResources.getDrawable(getContext(), drawableRes);
        if (drawable != null && tinted) {
            int colour = StyleLookup.getStyledColour(getResources().getInteger(R.integer.color_base_lighter), Color.RED);
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, colour);
        }
        setImageDrawable(drawable);
    }
}
