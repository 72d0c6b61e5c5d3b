/*
 * Drives the date-of-birth section of a profile form: it shows or hides the section from
 * businessProfile.collectDob, lets the user pick a past date through DatePickerDialog, and
 * converts between a stored yyyy-MM-dd string and a Joda DateTime. The host fragment seeds it with
 * setValue, which may lock the field, and reads it back with getFormattedDate and getClearedFlag.
 * A locked or already stored value blocks the picker, and clearing such a value goes through a
 * confirmation dialog that hides the section and marks it cleared. reset empties the shown date
 * but keeps the stored value and the lock.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public class DateOfBirthStrategy {

    /**
     * Shared by setValue for parsing and by getFormattedDate for printing, so a stored value such
     * as "1990-05-14" becomes a DateTime and prints back as the same text.
     */
    private static final org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");

    @BindView(R.id.btnDateOfBirthClear) StyledButton btnDateOfBirthClear;
    @BindView(R.id.etDateOfBirth) EditTextSimple etDateOfBirth;
    @BindView(R.id.flDateOfBirth) FrameLayout flDateOfBirth;
    @BindView(R.id.ivArrowDown) ImageViewStyled ivArrowDown;
    @BindView(R.id.tvDateOfBirthInfo) TextViewStyled tvDateOfBirthInfo;

    StyleSettings styleSettings;
    AppConfig config;
    BusinessProfile businessProfile;

    private BaseTabFragment fragment;
    private View view;

    /**
     * Set by a confirmed clear or when setValue finds the field locked; while it is true,
     * getFormattedDate returns null and getClearedFlag returns true.
     */
    private boolean cleared;
    /**
     * Raw value last passed to setValue; any non-empty string, even one that failed to parse,
     * keeps the picker closed.
     */
    private String dateValue;
    /**
     * True when setValue was given a true lock flag or the literal "cleared".
     */
    private boolean dateLocked;
    private org.joda.time.DateTime dateOfBirth;

    public DateOfBirthStrategy(BaseTabFragment fragment, View view) {
        // Injection runs first because the branch below reads businessProfile, and the later
        // handlers rely on config and styleSettings.
        WhitelabelComponentHolder.getInstance().inject(this);
        // Views are bound before any of them is touched below.
        ButterKnife.bind(this, view);

        this.fragment = fragment;
        this.view = view;

        this.dateValue = null;
        this.dateLocked = false;
        this.dateOfBirth = null;
        this.cleared = false;

        if (businessProfile.collectDob) {
            view.setVisibility(View.VISIBLE);

            ivArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);
            btnDateOfBirthClear.setText(R.string.user_details_fragment_button_date_of_birth_clear);
            // Uses the business's own reason when it is non-empty, and otherwise the default
            // prompt string.
            String dateOfBirthPrompt = businessProfile.collectDobReason != null && !businessProfile.collectDobReason.isEmpty() ? businessProfile.collectDobReason : fragment.getString(R.string.user_details_fragment_label_date_of_birth_prompt_default);
            tvDateOfBirthInfo.setText(dateOfBirthPrompt);
            // dateOfBirth is still null at this point, so this shows the placeholder label.
            setDateOfBirth(dateOfBirth);

            etDateOfBirth.setOnClickListener(v -> this.onDateOfBirthClicked(v));
            btnDateOfBirthClear.setOnClickListener(v -> this.onClearClicked(v));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void onDateOfBirthClicked(View v) {
        showDatePicker();
    }

    private void onClearClicked(View v) {
        clearDateOfBirth();
    }

    /**
     * Updates the held date and the visible text together; a date is shown in Joda's medium date
     * style for the default locale.
     */
    private void setDateOfBirth(org.joda.time.DateTime dob) {
        dateOfBirth = dob;
        if (dateOfBirth != null) {
            etDateOfBirth.setText(org.joda.time.format.DateTimeFormat.mediumDate().print(dateOfBirth));
        } else {
            etDateOfBirth.setText(R.string.user_details_fragment_label_date_of_birth);
        }
    }

    private void showDatePicker() {

        // The picker opens only when there is no stored value and no lock; after
        // setValue("1990-05-14", false), for example, tapping the field shows the cannot-change
        // message instead.
        if (!isNotEmpty(dateValue) && !dateLocked) {
            DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth);

            int year = org.joda.time.DateTime.now().getYear();
            int day = org.joda.time.DateTime.now().getDayOfMonth();
            // Joda months run from 1 to 12 while DatePickerDialog expects 0 to 11, so May (5) is
            // passed as 4.
            int month = org.joda.time.DateTime.now().getMonthOfYear() - 1;
            // A date that is already chosen seeds the picker in place of today.
            if (this.dateOfBirth != null) {
                year = this.dateOfBirth.getYear();
                day = this.dateOfBirth.getDayOfMonth();
                month = this.dateOfBirth.getMonthOfYear() - 1;
            }

            int theme = config.isOrangeTheme() ? R.style.CalenderViewWeekCustomText : 5;
            final DatePickerDialog dialog = new DatePickerDialog(fragment.getContext(), theme, dateSetListener, year, month, day);
            // Caps the selectable range at the current moment, so no future birth date can be
            // picked.
            dialog.getDatePicker().setMaxDate(org.joda.time.DateTime.now().getMillis());
            // Tinting waits for the show callback because the dialog creates its buttons only once
            // it is shown.
            dialog.setOnShowListener(_dialog -> tintButtons(dialog, _dialog));
            dialog.show();
        } else {
            fragment.showDialogWithResources(R.string.clear_date_of_birth_confirmation_title, R.string.cannot_change_date_of_birth_message);
        }
    }

    private void onDateSet(DatePicker picker, int year, int month, int day) {
        // Adds back the month offset, so picker month 4 becomes May; withDate keeps the current
        // time of day, which getFormattedDate drops when it prints.
        setDateOfBirth(new org.joda.time.DateTime()
                                   .withDate(year, month + 1, day));
    }

    private void tintButtons(DatePickerDialog dialog, DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(DatePickerDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE);

        // The buttons keep their default colour when no lighter base colour is configured.
        if (styleSettings.colorBaseLighter.getColor() != null) {
            positiveButton.setTextColor(styleSettings.colorBaseLighter.getColor());
            negativeButton.setTextColor(styleSettings.colorBaseLighter.getColor());
        }
    }

    private void clearDateOfBirth() {
        // A stored or locked value needs confirmation before it is cleared, while a date picked
        // only in this session is cleared at once.
        if (isNotEmpty(dateValue) || dateLocked) {
            fragment.showDialogWithTitleResourcesAndButtons(R.string.clear_date_of_birth_confirmation_title, R.string.cannot_change_date_of_birth_message, fragment.getString(R.string.clear_date_of_birth_button), fragment.getString(R.string.cancel), new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    setDateOfBirth(null);
                    // Hiding the section and setting cleared means the host then reads no date
                    // from getFormattedDate and a true flag from getClearedFlag.
                    view.setVisibility(View.GONE);
                    cleared = true;
                    fragment.showDialogWithResources(R.string.clear_date_of_birth_update_required_title, R.string.clear_date_of_birth_Update_required_message);
                }
            });
        } else {
            // cleared stays false here, so afterwards both getFormattedDate and getClearedFlag
            // return null.
            setDateOfBirth(null);
        }
    }

    /**
     * Empties the shown date and the cleared flag but keeps dateValue and dateLocked, so a stored
     * or locked value still blocks the picker afterwards.
     */
    public void reset() {
        setDateOfBirth(null);
        cleared = false;
    }

    public String getFormattedDate() {
        // Returns text only when the business collects a birth date, a date is chosen and the
        // field is not cleared; for example, 14 May 1990 prints as "1990-05-14".
        if (businessProfile.collectDob && dateOfBirth != null && !cleared) {
            try {
                return dateFormatter.print(dateOfBirth);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    public Boolean getClearedFlag() {
        // Yields true or null and never false, so a field that was not cleared reports no flag at
        // all.
        return businessProfile.collectDob && cleared ? true : null;
    }

    public void setValue(String value, Boolean dateLocked) {
        if (businessProfile.collectDob) {
            dateValue = value;
            // a stored value of "cleared" locks the field the same way the explicit flag does
            this.dateLocked = dateLocked != null && dateLocked || isNotEmpty(dateValue) && dateValue.equals("cleared");
            // A locked field also counts as cleared: setValue("cleared", null) locks it, sets
            // cleared, shows the placeholder and hides the section.
            cleared = this.dateLocked;
            // Unlocked non-empty values are parsed with the shared pattern; a string such as
            // "14/05/1990" fails and leaves the placeholder, yet dateValue stays non-empty and
            // still blocks the picker.
            if (isNotEmpty(dateValue) && !this.dateLocked) {
                try {
                    setDateOfBirth(org.joda.time.DateTime.parse(dateValue, dateFormatter));
                } catch (Exception ignore) {
                    setDateOfBirth(null);
                }
            } else {
                setDateOfBirth(null);
            }

            // Visibility is applied again on every call, so a later unlocked value shows the
            // section again after a lock hid it.
            view.setVisibility(this.dateLocked ? View.GONE : View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

}
