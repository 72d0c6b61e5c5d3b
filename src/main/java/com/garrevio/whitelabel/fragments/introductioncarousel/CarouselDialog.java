/*
 * Shows a dialog with an auto-cycling carousel of help slides, an introduction text and a close
 * button, all colored from injected style settings. newInstance stores the dismiss listener in a
 * field. onCreateDialog inflates the layout, fills the dependency and view fields, then applies
 * colors. onResume sizes the window and, while the pager has no pages, requests slides
 * asynchronously; loaded slides pass through showSlides, which fills the slider and stops
 * auto-cycling after a delay. The close button dismisses the dialog and notifies the listener.
 */
package com.garrevio.whitelabel.fragments.introductioncarousel;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.Trait;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class CarouselDialog extends DialogFragment {

    @BindView(R.id.tvCarouselDialogIntroduction)
    TextViewStyled tvIntroduction;
    @BindView(R.id.tvCarouselDialogClose)
    TextViewStyled tvClose;
    @BindView(R.id.imagesSlider)
    SliderLayout sliderLayout;
    @BindView(R.id.sliderIndicator)
    PagerIndicator sliderIndicator;
    @BindView(R.id.llProgressBarContainer)
    View progressBarContainer;
    @BindView(R.id.pbIndeterminate)
    ProgressBar progressBar;
    @BindView(com.stripe.android.payments.R.id.root)
    LinearLayout llRoot;

    /**
     * Supplies the slides asynchronously and converts its response into the CarouselSlideItem
     * array that showSlides takes.
     */
    UCGetHelpSlides helpSlidesUseCase;

    StyleSettings appSettings;
    BusinessProfile businessProfile;
    Picasso picasso;
    /**
     * Held only in this field, not in the arguments bundle; it may be null, which cancelDialog
     * checks.
     */
    private CarouselDismissListener dismissListener;
    AppConfig featureFlags;
    BrewdogStyle brewdogStyle;

    /**
     * The listener goes straight into the field of the new instance.
     */
    public static CarouselDialog newInstance(CarouselDismissListener dismissListener) {
        CarouselDialog dialog = new CarouselDialog();
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the listener and the injected fields across configuration
        // changes, since neither is saved in the arguments bundle.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the AlertDialog takes ownership of the view through
        // setView below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.carousel_dialog, null);

        //inject
        WhitelabelComponentHolder.getInstance().inject(this);

        //bind views
        ButterKnife.bind(this, view);


        // Injection and binding above must come first: appSettings and progressBar are null until
        // then.
        int baseLightColor = appSettings.colorBaseLighter.getColor();
        // SRC_IN tints the spinner's indeterminate drawable with the lighter base color while
        // keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(baseLightColor, PorterDuff.Mode.SRC_IN);

        // Same source as baseLightColor; it serves as the background of both text views and as the
        // selected indicator color.
        int backgroundbaseColor = appSettings.colorBaseLighter.getColor();
        int darkBackgroundColor = appSettings.colorBaseDark.getColor();
        int colorFontPrimary = appSettings.colorForeground.getColor();

        tvIntroduction.setTextWithCustom(getString(R.string.carousel_dialog_introduction), true);
        tvIntroduction.setTextColor(colorFontPrimary);
        tvIntroduction.setBackgroundColor(backgroundbaseColor);

        tvClose.setTextWithCustom(getString(R.string.carousel_dialog_close), true);
        tvClose.setBackgroundColor(backgroundbaseColor);

        // In demo mode the indicator colors come from a style trait chosen by an integer resource,
        // and tvClose keeps its layout text color.
        if (featureFlags.isDemoMode()) {
            Trait paginationBar = brewdogStyle.getTrait(getResources().getInteger(R.integer.start_information_carousel_pagination_bar));

            Integer backgroundColour = paginationBar.getBackgroundColour();
            // A null trait color leaves the indicator background as the layout defines it.
            if (backgroundColour != null) {
                sliderIndicator.setBackgroundColor(backgroundColour);
            }

            Integer unselectedColour = paginationBar.getUnselectedColour();
            // The first argument is the selected dot color and the second the unselected one; an
            // unset trait color falls back to colorFontPrimary.
            sliderIndicator.setDefaultIndicatorColor(
                backgroundbaseColor,
                unselectedColour != null ? unselectedColour : colorFontPrimary
            );
        } else {
            tvClose.setTextColor(colorFontPrimary);
            sliderIndicator.setDefaultIndicatorColor(backgroundbaseColor, colorFontPrimary);
            sliderIndicator.setBackgroundColor(darkBackgroundColor);
        }

        builder.setView(view);

        return builder.create();
    }

    @OnClick(R.id.tvCarouselDialogClose)
    public void cancelDialog() {
        // Only this close-button path calls the listener; no other dismissal in this class does.
        dismiss();
        if (dismissListener != null)
            dismissListener.onDismiss();
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // Takes 90% of each display dimension, truncated by the int cast; a 1080 x 1920 display
        // gives 972 x 1728.
        int width = (int) (size.x * 0.9);
        int height = (int) (size.y * 0.9);

        // Applied on every resume, so the size follows the current display, for example after a
        // rotation.
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);

        super.onResume();

        // Slides are only loaded when the pager has none yet
        InfiniteViewPager infiniteViewPager = (InfiniteViewPager) sliderLayout.findViewById(R.id.daimajia_slider_viewpager);
        // Checking the child views means that once slides are shown, a later resume does not
        // request them again.
        if (infiniteViewPager == null || infiniteViewPager.getChildCount() <= 0) {
            // For this one business id the root gets a fixed background color and the introduction
            // text is removed before loading.
            if (businessProfile.businessId == 766) {
                llRoot.setBackgroundColor(Color.parseColor("#656469"));
                tvIntroduction.setVisibility(View.GONE);
            }

            // Shown before the request; both callbacks hide it again, so the spinner ends hidden
            // whichever one runs.
            progressBarContainer.setVisibility(View.VISIBLE);
            helpSlidesUseCase.requestAsync(UCGetHelpSlides.createRequest())
                    .subscribe(this::onHelpSlidesLoaded, true, this::hideProgress);
        }
    }

    /**
     * Hides the spinner, converts the response through the same use case and hands the array to
     * showSlides.
     */
    private void onHelpSlidesLoaded(UCGetHelpSlides.Response response) {
        progressBarContainer.setVisibility(View.GONE);

        CarouselSlideItem[] slides = helpSlidesUseCase.convertItems(response);
        showSlides(slides);

    }

    private void hideProgress() {
        progressBarContainer.setVisibility(View.GONE);
    }

    /**
     * Does nothing for a null or empty array, which leaves any current slides in place.
     */
    public void showSlides(CarouselSlideItem[] slides) {
        if (slides != null && slides.length > 0) {
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setCustomIndicator(sliderIndicator);
            // With a single slide the dots are hidden; as INVISIBLE they still keep their space in
            // the layout.
            sliderIndicator.setVisibility(slides.length > 1 ? View.VISIBLE : View.INVISIBLE);
            // Each slide stays 4500 ms before auto-advancing.
            sliderLayout.setDuration(4500);
            sliderLayout.startAutoCycle();
            // Clearing first keeps a repeated call from appending a second copy of the slides.
            sliderLayout.removeAllSliders();
            for (CarouselSlideItem slide : slides) {
                CarouselSliderView textSliderView = new CarouselSliderView(getContext());
                textSliderView
                        .image(slide.getImage())
                        .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterInside);
                sliderLayout.addSlider(textSliderView);
            }
            // Redrawn after the slides are added so the dot count matches the new slide count.
            sliderIndicator.redraw();
            // Resets to the first slide, animated because of the true flag.
            sliderLayout.setCurrentPosition(0, true);
            if (businessProfile.businessId == 766) {

                // For this business id the pager also gets a transformer whose onTransform does
                // nothing, so pages move without any per-page transform.
                sliderLayout.startAutoCycle();

                // Transformer that leaves the pages untouched
                sliderLayout.setPagerTransformer(false, new com.daimajia.slider.library.Transformers.BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float v) {
                    }
                });
            }
            // With 4500 ms per slide, stopping after 8000 ms lets one interval pass but not a
            // second, so the carousel moves on about once and then stays put.
            new Handler().postDelayed(this::stopSlider, 8000);
        }
    }

    private void stopSlider() {
        sliderLayout.stopAutoCycle();
    }

    /**
     * Implemented by the caller passed to newInstance; it is called after the close button
     * dismisses the dialog.
     */
    public interface CarouselDismissListener {
        void onDismiss();
    }

}
