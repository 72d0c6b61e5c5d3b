package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.WhitelabelApp;

/**
 * Sets the application the coming-soon submission reads its configuration from.
 */
public final class UCComingSoonSubmission_MembersInjector {
  private UCComingSoonSubmission_MembersInjector() {
  }

  public static void injectApp(UCComingSoonSubmission instance, WhitelabelApp app) {
    instance.app = app;
  }
}
