/*
 * Plain View used as a divider whose background colour comes from the injected AppStyle. All three
 * constructors lead into the three-argument one, so the colour is applied however the view is
 * created.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public final class StyledHorizontalDivider extends View {
    @Inject
    AppStyle appStyle;

    public StyledHorizontalDivider(Context context) {
        this(context, null);
    }

    public StyledHorizontalDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledHorizontalDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDividerColour(context);
    }

    private void applyDividerColour(Context context) {
        WhitelabelComponentHolder.getInstance().inject(this);
        // The colour is looked up through the list separator integer resource, with the grey
        // divider colour resource as the fallback.
        setBackgroundColor(appStyle.getStyledColour(context, R.integer.color_text_list_separator, R.color.gray_divider_default));
    }
}
