/*
 * Supplies the OnNewAnalyticsEvent binding: get() obtains an OnNewAnalyticsEventAdapter from its
 * provider and passes it, with the stored module, to provideOnNewAnalyticsEvent, which calls the
 * module method and returns its result. Nothing is cached, so each get() call asks both the
 * provider and the module again.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.adapter.OnNewAnalyticsEvent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsCoreModule_ProvideOnNewAnalyticsEventFactory implements Factory<OnNewAnalyticsEvent> {
  public final StatisticsCoreModule module;

  public final Provider<OnNewAnalyticsEventAdapter> adapterProvider;

  public StatisticsCoreModule_ProvideOnNewAnalyticsEventFactory(StatisticsCoreModule module,
      Provider<OnNewAnalyticsEventAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OnNewAnalyticsEvent get() {
    return provideOnNewAnalyticsEvent(module, adapterProvider.get());
  }

  public static StatisticsCoreModule_ProvideOnNewAnalyticsEventFactory create(
      StatisticsCoreModule module, Provider<OnNewAnalyticsEventAdapter> adapterProvider) {
    return new StatisticsCoreModule_ProvideOnNewAnalyticsEventFactory(module, adapterProvider);
  }

  public static OnNewAnalyticsEvent provideOnNewAnalyticsEvent(StatisticsCoreModule instance,
      OnNewAnalyticsEventAdapter adapter) {
    // A null return from the module method triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOnNewAnalyticsEvent(adapter));
  }
}
