/*
 * Connects the dialog's view fields to the views of an inflated layout and later clears them. The
 * constructor looks each field up by id in the given root view. unbind drops the references so the
 * views can be released, and it can run only once per binding.
 */
package com.garrevio.whitelabel.fragments.tables;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.fragments.tables.view.GifImageView;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public class TableOrderDialog_ViewBinding implements Unbinder {
    private TableOrderDialog target;

    public TableOrderDialog_ViewBinding(TableOrderDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from source or
        // the view has another type, so a layout mismatch surfaces at bind time.
        target.spinnerTables = Utils.findRequiredViewAsType(source, R.id.spinner_tables, "field 'spinnerTables'", Spinner.class);
        target.btnCallForBeer = Utils.findRequiredViewAsType(source, R.id.btn_call_for_beer, "field 'btnCallForBeer'", Button.class);
        target.onWay = Utils.findRequiredViewAsType(source, R.id.on_way, "field 'onWay'", TextView.class);
        target.ivCross = Utils.findRequiredViewAsType(source, R.id.ivCross, "field 'ivCross'", ImageView.class);
        target.waitingImage = Utils.findRequiredViewAsType(source, R.id.waiting_image, "field 'waitingImage'", GifImageView.class);
        target.llSelectTable = Utils.findRequiredViewAsType(source, R.id.ll_select_table, "field 'llSelectTable'", LinearLayout.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextViewStyled.class);
    }

    @CallSuper
    public void unbind() {
        TableOrderDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the exception above.
        this.target = null;

        target.spinnerTables = null;
        target.btnCallForBeer = null;
        target.onWay = null;
        target.ivCross = null;
        target.waitingImage = null;
        target.llSelectTable = null;
        target.subtitle = null;
    }
}
