/*
 * Manages the basket's driver-tip row and lets the user pick a tip from a dialog. The constructor
 * inflates the row into the given parent, binds its views, wires clicks only when tips are
 * allowed, and then hides everything. render() then chooses which sub-row, if any, to show. A
 * click opens a single-choice list of 21 amounts. A selection is sent to the tip use case while a
 * keyed progress entry is shown, and that entry is removed when the request reports back.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.DeliveryInformation;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.util.PriceLabel;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.ImageViewStyled;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class DriverTipPresenter
{
    @BindView(R.id.vgDriverTipRoot) ViewGroup vgDriverTipRoot;
    @BindView(R.id.vgDriverTipSelected) ViewGroup vgDriverTipSelected;
    @BindView(R.id.vgDriverTipUnselected) ViewGroup vgDriverTipUnselected;
    @BindView(R.id.ivDriverTipPickerArrow) ImageViewStyled ivDriverTipPickerArrow;

    @BindView(R.id.tvDriverTipUnselectedLabel) TextView tvDriverTipUnselectedLabel;
    @BindView(R.id.tvDriverTipLabel) TextView tvDriverTipLabel;
    @BindView(R.id.tvDriverTipValue) TextView tvDriverTipValue;

    @Inject Basket          basket;
    @Inject BusinessProfile businessProfile;
    @Inject StoreCache      storeCache;

    @Inject
    SelectionStack progressDisplay;

    @Inject UCSetDriverTip setDriverTipUseCase;

    /**
     * Used to get Resources and to build the dialog, so it must be able to show dialogs.
     */
    private final Context context;

    private final boolean tipEnabled;
    private final boolean showStrikethrough;
    /**
     * An optional outside view that render() shows and hides along with the tip row; it may be
     * null.
     */
    private       View    tipSection;

    public DriverTipPresenter(Context context, ViewGroup parent, View tipSection, boolean tipAllowedForStore, boolean showStrikethrough)
    {
        WhitelabelComponentHolder.getInstance().init(this);

        this.context = context;
        this.tipEnabled = tipAllowedForStore;
        this.showStrikethrough = showStrikethrough;
        this.tipSection = tipSection;

        // Inflated with no parent, so the root's own layout params are not applied before addView
        // attaches it.
        ViewGroup tipView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.basket_driver_tip, null);
        // Binding must follow inflation and come before the field accesses below.
        ButterKnife.bind(this, tipView);
        parent.addView(tipView);

        tvDriverTipUnselectedLabel.setText(R.string.driver_tip_unselected_label);
        tvDriverTipLabel.setText(R.string.driver_tip_selected_label);
        ivDriverTipPickerArrow.setStyledImage(R.drawable.vector_down_arrow, true);

        if (tipAllowedForStore)
        {
            vgDriverTipRoot.setEnabled(true);
            vgDriverTipRoot.setOnClickListener(view -> onRootClicked(view));
        }
        else
        {
            // With tips disabled no click listener is set, so the picker can never open.
            vgDriverTipRoot.setEnabled(false);
        }

        // Starts fully hidden until the caller passes real basket state to render().
        resetTip();
    }

    private void onRootClicked(View view)
    {
        showTipPicker();
    }

    private void resetTip()
    {
        render(false, false, 0);
    }

    /**
     * Decides which state to show. With items present and availability true, a positive amount
     * shows the selected sub-row with that amount, struck through if showStrikethrough is set. A
     * zero amount shows the unselected prompt if tips are enabled and hides everything if not. Any
     * other input hides everything and resets the value to a formatted 0.
     */
    public void render(boolean hasItems, boolean isAvailable, double deliveryFee)
    {
        if (hasItems && isAvailable)
        {
            if (deliveryFee > 0d)
            {
                vgDriverTipRoot.setVisibility(View.VISIBLE);
                setSectionVisible(true);
                vgDriverTipUnselected.setVisibility(View.GONE);
                vgDriverTipSelected.setVisibility(View.VISIBLE);
                tvDriverTipValue.setText(buildTipLabel(PriceFormatter.format(deliveryFee), showStrikethrough));
            }
            else if (tipEnabled)
            {
                vgDriverTipRoot.setVisibility(View.VISIBLE);
                setSectionVisible(true);
                vgDriverTipUnselected.setVisibility(View.VISIBLE);
                vgDriverTipSelected.setVisibility(View.GONE);
                tvDriverTipValue.setText(PriceFormatter.format(0d));
            }
            else
            {
                vgDriverTipRoot.setVisibility(View.GONE);
                setSectionVisible(false);
                vgDriverTipUnselected.setVisibility(View.GONE);
                vgDriverTipSelected.setVisibility(View.GONE);
                tvDriverTipValue.setText(PriceFormatter.format(0d));
            }
        }
        else
        {
            vgDriverTipRoot.setVisibility(View.GONE);
            setSectionVisible(false);
            vgDriverTipUnselected.setVisibility(View.GONE);
            vgDriverTipSelected.setVisibility(View.GONE);
            tvDriverTipValue.setText(PriceFormatter.format(0d));
        }
    }

    private void setSectionVisible(boolean visible)
    {
        if (tipSection != null)
        {
            tipSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showTipPicker()
    {
        DeliveryInformation deliveryInformation = basket.deliveryInformation;
        // Each option is a multiple of this increment; for example, 0.5 gives options 0, 0.5, 1.0
        // up to 10.0.
        double incrementAmount = businessProfile.driverTipIncrement;

        Resources resources = context.getResources();
        List<TipOption> options = new ArrayList<>();
        int selectedItemPosition = -1;

        // Loops with i from 0 to 20, so there are always 21 options and the first is zero.
        for (int i = 0; i <= 20; i++)
        {
            TipOption option = new TipOption(i * incrementAmount, resources);
            options.add(option);
            // Preselects the option whose amount exactly equals the stored tip, so with an
            // increment of 0.5 a tip of 1.5 selects index 3; if nothing matches, the value stays
            // -1 and no option is preselected.
            if (option.getAmount() == deliveryInformation.driverTip)
                selectedItemPosition = i;
        }

        DialogFactory.createBaseDialog(context)
            .title(resources.getString(R.string.driver_tip_dialog_header))
            .items(options)
            .positiveText(R.string.select)
            .onPositive((dialog, which) -> onTipSelected(options, dialog, which))
            .negativeText(R.string.complex_item_option_picker_cancel)
            .onNegative((dialog, which) -> onPickerCancelled(dialog, which))
            .itemsCallbackSingleChoice(selectedItemPosition, (dialog, itemView, position, text) -> allowTipChoice(dialog, itemView, position, text))
            .show();
    }

    private void onTipSelected(List<TipOption> options, MaterialDialog dialog, DialogAction which)
    {
        int index = dialog.getSelectedIndex();
        // Returns without doing anything when nothing was chosen, so no request is sent.
        if (index < 0)
            return;
        TipOption tipOption = options.get(index);
        submitTip(tipOption.getAmount());
    }

    private static void onPickerCancelled(MaterialDialog dialog, DialogAction which)
    {
        if (dialog != null)
            dialog.cancel();
    }

    private void submitTip(final Double amount)
    {
        final UCSetDriverTip.Request request = UCSetDriverTip.createRequest(amount);

        // The key "setDriverTip" must match the one used by both remove calls, or the progress
        // entry would stay on screen.
        progressDisplay.pushResource(R.string.progress_updating_driver_tip, "setDriverTip");

        setDriverTipUseCase.requestAsync(request)
            .subscribe(result -> onTipSaved(result), true, () -> onTipRequestFinished());
    }

    private void onTipSaved(Boolean tipSet)
    {
        progressDisplay.remove("setDriverTip");
    }

    private void onTipRequestFinished()
    {
        progressDisplay.remove("setDriverTip");
    }

    /**
     * Wraps the formatted value in a PriceLabel so that appendLabel can add a strikethrough span
     * when struckOut is set.
     */
    private SpannableStringBuilder buildTipLabel(String value, boolean struckOut)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        appendLabel(builder, new PriceLabel(value, struckOut ? PriceLabel.LabelStyle.REMOVED_STANDARD_LABEL : PriceLabel.LabelStyle.STANDARD_LABEL),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    private SpannableStringBuilder appendLabel(SpannableStringBuilder builder, PriceLabel label, int flags)
    {
        int start = builder.length();
        builder.append(label.getText());
        if (label.getStyle() == PriceLabel.LabelStyle.REMOVED_STANDARD_LABEL)
        {
            // The span covers only the text just appended, from the length before appending to the
            // new end.
            builder.setSpan(new StrikethroughSpan(), start, builder.length(), flags);
        }

        return builder;
    }

    private static boolean allowTipChoice(MaterialDialog dialog, View itemView, int position, CharSequence text)
    {
        // Returning true accepts every choice, so the dialog never blocks a selection.
        return true;
    }

    /**
     * One entry in the picker; its toString() text is the label shown in the dialog list.
     */
    class TipOption
    {
        private double    amount;
        private Resources resources;

        TipOption(double amount, Resources r)
        {
            this.amount = amount;
            this.resources = r;
        }

        double getAmount()
        {
            return amount;
        }

        @Override
        public String toString()
        {
            // A zero amount is labelled with the driver_tip_selected_none string instead of a
            // formatted price.
            return amount > 0 ? PriceFormatter.format(amount) : resources.getString(R.string.driver_tip_selected_none);
        }
    }
}
