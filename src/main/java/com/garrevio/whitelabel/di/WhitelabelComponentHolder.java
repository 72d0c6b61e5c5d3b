/*
 * Keeps one process-wide AppComponent in a static field, set by init(WhitelabelApp) and read by
 * getInstance().
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;

public final class WhitelabelComponentHolder {

  private static AppComponent instance;

  public static AppComponent getInstance() {
    // Returns null until init runs; a later init replaces the stored component.
    return instance;
  }

  public static void init(WhitelabelApp app) {
    instance = AppComponentImpl.builder()
            .appModule(new AppModule(app))
            .appModule2(new NetworkModule())
            .useCaseModule(new UseCaseModule())
            .build();
  }

}
