package com.garrevio.whitelabel.fragments.subscription;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.views.DialogFactory;

import org.joda.time.DateTime;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Asks for the first and last day of a subscription holiday and hands the range to its listener
 * on OK. The range runs from the start of the first day to the end of the last, so a one-day
 * holiday is a valid range; a last day before the first gives a range the listener drops.
 */
public class SubscriptionHolidayPickerDialog extends DialogFragment {

    /**
     * Receives the picked range.
     */
    public interface SubscriptionHolidayPickerDialog_Listener {
        void onHolidayRangePicked(DateTime start, DateTime end);
    }

    BusinessProfile businessProfile;
    StyleSettings userSession;

    private SubscriptionHolidayPickerDialog_Listener listener;

    public static SubscriptionHolidayPickerDialog newInstance(SubscriptionHolidayPickerDialog_Listener listener) {
        SubscriptionHolidayPickerDialog dialog = new SubscriptionHolidayPickerDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.subscription_holiday_picker_dialog, null, false);
        DatePicker dpStart = view.findViewById(R.id.dpHolidayStart);
        DatePicker dpEnd = view.findViewById(R.id.dpHolidayEnd);

        // Holidays lie in the future: neither day can be before today.
        long today = DateTime.now().withTimeAtStartOfDay().getMillis();
        dpStart.setMinDate(today);
        dpEnd.setMinDate(today);

        return DialogFactory.createBaseDialog(requireContext())
                .title(R.string.subscription_holiday_picker_title)
                .customView(view, true)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> onRangeConfirmed(dpStart, dpEnd, dialog, which))
                .negativeText(R.string.cancel)
                .onNegative(SubscriptionHolidayPickerDialog::onCancelled)
                .build();
    }

    private void onRangeConfirmed(DatePicker dpStart, DatePicker dpEnd, MaterialDialog dialog, DialogAction which) {
        if (listener == null) {
            return;
        }
        // DatePicker months count from 0, Joda's from 1.
        DateTime start = new DateTime(dpStart.getYear(), dpStart.getMonth() + 1, dpStart.getDayOfMonth(), 0, 0);
        DateTime end = new DateTime(dpEnd.getYear(), dpEnd.getMonth() + 1, dpEnd.getDayOfMonth(), 0, 0)
                .plusDays(1).minusMillis(1);
        listener.onHolidayRangePicked(start, end);
    }

    private static void onCancelled(MaterialDialog dialog, DialogAction which) {
        dialog.cancel();
    }
}
