/*
 * Connects the five bound view fields of DateOfBirthStrategy to views found under a source view,
 * and later releases them. The constructor fills each field through a required, typed lookup.
 * unbind can run once, and it nulls all five fields and the stored target.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public class DateOfBirthStrategy_ViewBinding implements Unbinder {
    private DateOfBirthStrategy target;

    public DateOfBirthStrategy_ViewBinding(DateOfBirthStrategy target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing under source or
        // the view is not of the stated class, so binding fails as soon as one view is absent.
        target.flDateOfBirth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flDateOfBirth, "field 'flDateOfBirth'", FrameLayout.class);
        target.etDateOfBirth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etDateOfBirth, "field 'etDateOfBirth'", EditTextSimple.class);
        target.ivArrowDown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
        target.btnDateOfBirthClear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnDateOfBirthClear, "field 'btnDateOfBirthClear'", StyledButton.class);
        target.tvDateOfBirthInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDateOfBirthInfo, "field 'tvDateOfBirthInfo'", TextViewStyled.class);
    }

    @Override
    public void unbind() {
        DateOfBirthStrategy target = this.target;
        // A repeated unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the strategy's view fields are null, so its click handlers and setters
        // must not run on a strategy that has been unbound.
        target.flDateOfBirth = null;
        target.etDateOfBirth = null;
        target.ivArrowDown = null;
        target.btnDateOfBirthClear = null;
        target.tvDateOfBirthInfo = null;
    }
}
