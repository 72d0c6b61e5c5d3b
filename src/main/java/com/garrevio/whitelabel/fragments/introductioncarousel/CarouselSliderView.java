/*
 * Renders one carousel slide from the render_type_default layout; the slider library's base class
 * loads the image set through image().
 */
package com.garrevio.whitelabel.fragments.introductioncarousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import uk.co.hungrrr.bigmannysburgers.R;

public class CarouselSliderView extends com.daimajia.slider.library.SliderTypes.BaseSliderView {

    public CarouselSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated without a parent; the slider places the returned view itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        bindEventAndShow(v, target);
        return v;
    }
}
