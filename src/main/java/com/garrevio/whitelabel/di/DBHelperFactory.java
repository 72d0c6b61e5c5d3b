/*
 * Builds a DBHelper by passing the WhitelabelApp from its provider to AppModule.provideDbHelper.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;

public final class DBHelperFactory implements dagger.internal.Factory {
  private final AppModule repository;

  private final javax.inject.Provider<WhitelabelApp> appProvider;

  public DBHelperFactory(AppModule repository, javax.inject.Provider<WhitelabelApp> appProvider) {
    this.repository = repository;
    this.appProvider = appProvider;
  }

  @Override
  public DBHelper get() {
    // The app is fetched before the module is asked, on every call, and a null DBHelper from the
    // module makes provideDBHelper throw instead of returning it.
    return provideDBHelper( repository, appProvider.get());
  }

  public static DBHelperFactory create(AppModule repository,
      javax.inject.Provider<WhitelabelApp> appProvider) {
    return new DBHelperFactory(repository, appProvider);
  }

  public static DBHelper provideDBHelper(AppModule instance, WhitelabelApp app) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDbHelper( app));
  }
}
