/*
 * Assigns injected dependencies straight into the dialog's package-private fields, one static
 * method per field, so it has to stay in the dialog's package; each method overwrites its field
 * without checks.
 */
package com.garrevio.whitelabel.fragments.tables;

import dagger.MembersInjector;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.fragments.tables.presenter.TableListPresenter;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class TableOrderDialog_MembersInjector {

    public static void injectPresenter(TableOrderDialog instance, TableListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPreferences(TableOrderDialog instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectStoreCache(TableOrderDialog instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }
}
