/*
 * Binds UpdateAddressFragment's five views from a source view into its fields at construction, and
 * unbind sets them back to null; one binding object serves one fragment.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;

import uk.co.hungrrr.bigmannysburgers.R;

public class UpdateAddressFragment_ViewBinding implements Unbinder
{
    private UpdateAddressFragment target;

    public UpdateAddressFragment_ViewBinding(UpdateAddressFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted strings
        // only name the field in that error.
        target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.etAddressLine1, "field 'etAddressLine1'", EditTextSimple.class);
        target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.etAddressLine2, "field 'etAddressLine2'", EditTextSimple.class);
        target.etTown = Utils.findRequiredViewAsType(source, R.id.etTown, "field 'etTown'", EditTextSimple.class);
        target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etPostcode, "field 'etPostcode'", EditTextSimple.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        UpdateAddressFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // holds the fragment.
        this.target = null;

        target.etAddressLine1 = null;
        target.etAddressLine2 = null;
        target.etTown = null;
        target.etPostcode = null;
        target.btnSave = null;
    }
}
