/*
 * Fills the four package-private fields of `UCAppStyleCheckUpdate` from Dagger providers. The
 * constructor keeps one `Provider` per dependency. `injectMembers` calls `get()` on the first
 * three providers and assigns the results through the static setters. The fourth provider is
 * wrapped in `DoubleCheck.lazy`, so `UCAppStyleGet` is not requested until the use case first
 * calls `get()`. That wrapper then returns the same instance on later calls. The setters write the
 * fields directly, which works only because they share a package with the use case.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;

import javax.inject.Provider;

public final class UCAppStyleCheckUpdate_MembersInjector implements MembersInjector<UCAppStyleCheckUpdate> {
    private final Provider<WhitelabelApp> appProvider;

    private final Provider<AppStyle> appStyleProvider;

    private final Provider<DBHelper> dbHelperProvider;

    private final Provider<UCAppStyleGet> ucGetAppStyleLazyProvider;

    public UCAppStyleCheckUpdate_MembersInjector(Provider<WhitelabelApp> appProvider, Provider<AppStyle> appStyleProvider, Provider<DBHelper> dbHelperProvider, Provider<UCAppStyleGet> ucGetAppStyleLazyProvider) {  
        this.appProvider = appProvider;
        this.appStyleProvider = appStyleProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.ucGetAppStyleLazyProvider = ucGetAppStyleLazyProvider;
    }

    /**
     * Static factory that passes the four providers straight to the constructor.
     */
    public static MembersInjector<UCAppStyleCheckUpdate> create(Provider<WhitelabelApp> appProvider, Provider<AppStyle> appStyleProvider, Provider<DBHelper> dbHelperProvider, Provider<UCAppStyleGet> ucGetAppStyleLazyProvider) {  
        return new UCAppStyleCheckUpdate_MembersInjector(appProvider, appStyleProvider, dbHelperProvider, ucGetAppStyleLazyProvider);
    }

    @Override
    public void injectMembers(UCAppStyleCheckUpdate instance) {  
        injectApp(instance, appProvider.get());
        injectAppStyle(instance, appStyleProvider.get());
        injectDbHelper(instance, dbHelperProvider.get());
        // The raw provider is wrapped instead of called here, which defers creating the fetch use
        // case until the stale-style path needs it.
        injectUcGetAppStyleLazy(instance, DoubleCheck.lazy(ucGetAppStyleLazyProvider));
    }

    /**
     * Each static setter assigns one field and can be used on its own, without a provider.
     */
    public static void injectApp(UCAppStyleCheckUpdate instance, WhitelabelApp app) {  
        instance.app = app;
    }

    public static void injectAppStyle(UCAppStyleCheckUpdate instance, AppStyle appStyle) {  
        instance.appStyle = appStyle;
    }

    public static void injectDbHelper(UCAppStyleCheckUpdate instance, DBHelper dbHelper) {  
        instance.dbHelper = dbHelper;
    }

    public static void injectUcGetAppStyleLazy(UCAppStyleCheckUpdate instance, Lazy<UCAppStyleGet> ucGetAppStyleLazy) {  
        instance.ucGetAppStyleLazy = ucGetAppStyleLazy;
    }
}
