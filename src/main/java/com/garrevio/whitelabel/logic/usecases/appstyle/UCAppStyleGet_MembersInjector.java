/*
 * Fills the three package-private fields of `UCAppStyleGet` from Dagger providers. `injectMembers`
 * calls `get()` on each provider once, in the order app, style, database helper. The results go
 * through static setters that assign the fields directly, which requires the same package. Unlike
 * the check-update injector, nothing here is wrapped lazily.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;

import javax.inject.Provider;

public final class UCAppStyleGet_MembersInjector implements MembersInjector<UCAppStyleGet> {
    private final Provider<WhitelabelApp> appProvider;

    private final Provider<AppStyle> appStyleProvider;

    private final Provider<DBHelper> dbHelperProvider;

    public UCAppStyleGet_MembersInjector(Provider<WhitelabelApp> appProvider, Provider<AppStyle> appStyleProvider, Provider<DBHelper> dbHelperProvider) {  
        this.appProvider = appProvider;
        this.appStyleProvider = appStyleProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    /**
     * Static factory that hands the three providers to the constructor unchanged.
     */
    public static MembersInjector<UCAppStyleGet> create(Provider<WhitelabelApp> appProvider, Provider<AppStyle> appStyleProvider, Provider<DBHelper> dbHelperProvider) {  
        return new UCAppStyleGet_MembersInjector(appProvider, appStyleProvider, dbHelperProvider);
    }

    @Override
    public void injectMembers(UCAppStyleGet instance) {  
        injectApp(instance, appProvider.get());
        injectAppStyle(instance, appStyleProvider.get());
        injectDbHelper(instance, dbHelperProvider.get());
    }

    /**
     * Each setter assigns a single field and is also usable without a provider.
     */
    public static void injectApp(UCAppStyleGet instance, WhitelabelApp app) {  
        instance.app = app;
    }

    public static void injectAppStyle(UCAppStyleGet instance, AppStyle appStyle) {  
        instance.appStyle = appStyle;
    }

    public static void injectDbHelper(UCAppStyleGet instance, DBHelper dbHelper) {  
        instance.dbHelper = dbHelper;
    }
}
