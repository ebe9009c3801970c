/*
 * Supplies the AdobeAnalytics binding by handing an adapter from the stored provider to
 * AdobeModule.provideAdobeAnalytics. get resolves the adapter first and then goes through the
 * static provideAdobeAnalytics. Code that already holds a module and an adapter can call that
 * static method directly and skip the provider.
 */
package com.elrefen.messenger.adobe.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.adobe.AdobeAnalyticsAdapter;
import com.elrefen.statistics.analytics.adapter.AdobeAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdobeModule_ProvideAdobeAnalyticsFactory implements Factory<AdobeAnalytics> {
  public final AdobeModule module;
  public final Provider<AdobeAnalyticsAdapter> adapterProvider;

  public AdobeModule_ProvideAdobeAnalyticsFactory(AdobeModule module,
                                                  Provider<AdobeAnalyticsAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AdobeAnalytics get() {
    AdobeAnalyticsAdapter adapter = this.adapterProvider.get();
    return provideAdobeAnalytics(module, adapter);
  }

  public static AdobeModule_ProvideAdobeAnalyticsFactory create(AdobeModule module,
                                                                Provider<AdobeAnalyticsAdapter> adapterProvider) {
    return new AdobeModule_ProvideAdobeAnalyticsFactory(module, adapterProvider);
  }

  public static AdobeAnalytics provideAdobeAnalytics(AdobeModule module,
                                                     AdobeAnalyticsAdapter adapter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null binding fails here rather than later where it is injected.
    return Preconditions.checkNotNullFromProvides(module.provideAdobeAnalytics(adapter));
  }
}
