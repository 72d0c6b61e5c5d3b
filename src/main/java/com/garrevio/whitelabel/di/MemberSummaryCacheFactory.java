/*
 * Provides MemberSummaryCache from AppModule.provideMemberSummaryCache(), holding only the module
 * reference.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.user.MemberSummaryCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberSummaryCacheFactory implements Factory<MemberSummaryCache> {
  private final AppModule component;

  public MemberSummaryCacheFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public MemberSummaryCache get() {
    return provideMemberSummaryCache();
  }

  public MemberSummaryCache provideMemberSummaryCache() {
    return proxyProvideMemberSummaryCache(component);
  }

  public static MemberSummaryCacheFactory create(AppModule component) {
    return new MemberSummaryCacheFactory(component);
  }

  /**
   * Being static, this lets a caller that already holds the module get the value without building
   * a factory; like get(), it rejects a null return with a NullPointerException.
   */
  public static MemberSummaryCache proxyProvideMemberSummaryCache(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMemberSummaryCache());
  }

}
