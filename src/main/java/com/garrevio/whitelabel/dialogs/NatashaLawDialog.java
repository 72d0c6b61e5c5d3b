package com.garrevio.whitelabel.dialogs;

import android.content.Context;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.views.DialogFactory;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The store's allergen notice (Natasha's Law): its title and text as the store sets them, with
 * one button in the app's base colour to acknowledge it. Callers show it only when
 * Store.isNatashaLawDialogEnabled(), which needs the text.
 */
public class NatashaLawDialog {

    private final Context context;
    private final Store store;
    private final StyleSettings styleSettings;

    public NatashaLawDialog(Context context, Store store, StyleSettings styleSettings) {
        this.context = context;
        this.store = store;
        this.styleSettings = styleSettings;
    }

    public void show() {
        String title = store.natashaLawDialogTitle;
        DialogFactory.createBaseDialog(context)
                .title(title != null && !title.trim().isEmpty() ? title : context.getString(R.string.natasha_law_dialog_default_title))
                .content(store.natashaLawDialogContent)
                .positiveText(R.string.ok)
                .positiveColor(styleSettings.colorBaseLighter.getColor())
                .show();
    }
}
