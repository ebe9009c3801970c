/*
 * Supplies the MedalliaAnalytics binding by passing a MedalliaAnalyticsAdapter, resolved from the
 * stored provider on every get() call, into the module's provideMedalliaAnalytics method. The
 * module is captured once at construction, while the adapter is looked up fresh each time.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.adapter.MedalliaAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsCoreModule_ProvideMedalliaAnalyticsFactory implements Factory<MedalliaAnalytics> {
  public final StatisticsCoreModule module;

  public final Provider<MedalliaAnalyticsAdapter> adapterProvider;

  public StatisticsCoreModule_ProvideMedalliaAnalyticsFactory(StatisticsCoreModule module,
      Provider<MedalliaAnalyticsAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MedalliaAnalytics get() {
    // Because the adapter is resolved here, a failing adapter provider fails at this call, not at
    // factory creation.
    return provideMedalliaAnalytics(module, adapterProvider.get());
  }

  public static StatisticsCoreModule_ProvideMedalliaAnalyticsFactory create(
      StatisticsCoreModule module, Provider<MedalliaAnalyticsAdapter> adapterProvider) {
    return new StatisticsCoreModule_ProvideMedalliaAnalyticsFactory(module, adapterProvider);
  }

  public static MedalliaAnalytics provideMedalliaAnalytics(StatisticsCoreModule instance,
      MedalliaAnalyticsAdapter adapter) {
    // Guards against a null result from the module method by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMedalliaAnalytics(adapter));
  }
}
