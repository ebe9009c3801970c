/*
 * Supplies the statistics adapter MarketingAnalyticsTracker type, written with its full package
 * name to tell it apart from the MarketingAnalyticsTracker class in this package. get() resolves a
 * MarketingAnalyticsTrackerAdapter and hands it with the stored module to
 * provideMarketingAnalyticsTracker, which asks the module to build the result.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsCoreModule_ProvideMarketingAnalyticsTrackerFactory implements Factory<com.elrefen.statistics.analytics.adapter.MarketingAnalyticsTracker> {
  public final StatisticsCoreModule module;

  public final Provider<MarketingAnalyticsTrackerAdapter> adapterProvider;

  public StatisticsCoreModule_ProvideMarketingAnalyticsTrackerFactory(StatisticsCoreModule module,
      Provider<MarketingAnalyticsTrackerAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public com.elrefen.statistics.analytics.adapter.MarketingAnalyticsTracker get() {
    return provideMarketingAnalyticsTracker(module, adapterProvider.get());
  }

  public static StatisticsCoreModule_ProvideMarketingAnalyticsTrackerFactory create(
      StatisticsCoreModule module, Provider<MarketingAnalyticsTrackerAdapter> adapterProvider) {
    return new StatisticsCoreModule_ProvideMarketingAnalyticsTrackerFactory(module, adapterProvider);
  }

  public static com.elrefen.statistics.analytics.adapter.MarketingAnalyticsTracker provideMarketingAnalyticsTracker(
      StatisticsCoreModule instance, MarketingAnalyticsTrackerAdapter adapter) {
    // The module's return value is checked here, and a null causes a NullPointerException rather
    // than an empty binding.
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingAnalyticsTracker(adapter));
  }
}
