/*
 * Supplies a SubscriptionManagerReportFactory by passing a Context, pulled from its provider on
 * every get() call, to the module's providesSubscriptionManagerReportFactory. The static create
 * and static provide methods let callers build the factory, or the value itself, without going
 * through get().
 */
package com.dranenor.speedtest.sdk.other.dagger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.SubscriptionManagerReportFactory;

public final class SDKModuleCommon_ProvidesSubscriptionManagerReportFactoryFactory implements Factory<SubscriptionManagerReportFactory> {
  private final SDKModuleCommon module;

  /**
   * Held as a Provider so the Context is looked up only when get() runs, not when the factory is
   * built.
   */
  private final Provider<Context> contextProvider;

  public SDKModuleCommon_ProvidesSubscriptionManagerReportFactoryFactory(SDKModuleCommon module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionManagerReportFactory get() {
    return providesSubscriptionManagerReportFactory(module, contextProvider.get());
  }

  public static SDKModuleCommon_ProvidesSubscriptionManagerReportFactoryFactory create(
      SDKModuleCommon module, Provider<Context> contextProvider) {
    return new SDKModuleCommon_ProvidesSubscriptionManagerReportFactoryFactory(module, contextProvider);
  }

  public static SubscriptionManagerReportFactory providesSubscriptionManagerReportFactory(
      SDKModuleCommon instance, Context context) {
    SubscriptionManagerReportFactory reportFactory = instance.providesSubscriptionManagerReportFactory(context);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(reportFactory);
    return reportFactory;
  }
}
