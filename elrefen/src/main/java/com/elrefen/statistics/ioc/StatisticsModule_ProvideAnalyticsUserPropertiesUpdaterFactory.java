/*
 * Builds the AnalyticsUserPropertiesUpdater binding by calling
 * StatisticsModule.provideAnalyticsUserPropertiesUpdater. The fields are private, and the class is
 * created only through its public constructor. get() forwards the fake and enabled updater
 * providers without resolving them, which leaves construction to the module method.
 */
package com.elrefen.statistics.ioc;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.AnalyticsUserPropertiesUpdater;
import com.elrefen.statistics.analytics.EnabledAnalyticsUserPropertiesUpdater;
import com.elrefen.statistics.analytics.FakeAnalyticsUserPropertiesUpdater;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsModule_ProvideAnalyticsUserPropertiesUpdaterFactory implements Factory<AnalyticsUserPropertiesUpdater> {
  private final StatisticsModule module;

  private final Provider<FakeAnalyticsUserPropertiesUpdater> fakeUserPropertiesUpdaterProvider;

  private final Provider<EnabledAnalyticsUserPropertiesUpdater> enabledUserPropertiesUpdaterProvider;

  public StatisticsModule_ProvideAnalyticsUserPropertiesUpdaterFactory(StatisticsModule module,
      Provider<FakeAnalyticsUserPropertiesUpdater> fakeUserPropertiesUpdaterProvider,
      Provider<EnabledAnalyticsUserPropertiesUpdater> enabledUserPropertiesUpdaterProvider) {
    this.module = module;
    this.fakeUserPropertiesUpdaterProvider = fakeUserPropertiesUpdaterProvider;
    this.enabledUserPropertiesUpdaterProvider = enabledUserPropertiesUpdaterProvider;
  }

  @Override
  public AnalyticsUserPropertiesUpdater get() {
    // Each call runs the module method again, so any reuse across calls depends on the module or
    // on a scoping wrapper around this factory.
    return provideAnalyticsUserPropertiesUpdater(module, fakeUserPropertiesUpdaterProvider, enabledUserPropertiesUpdaterProvider);
  }

  public static AnalyticsUserPropertiesUpdater provideAnalyticsUserPropertiesUpdater(
      StatisticsModule instance,
      Provider<FakeAnalyticsUserPropertiesUpdater> fakeUserPropertiesUpdaterProvider,
      Provider<EnabledAnalyticsUserPropertiesUpdater> enabledUserPropertiesUpdaterProvider) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null back to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsUserPropertiesUpdater(fakeUserPropertiesUpdaterProvider, enabledUserPropertiesUpdaterProvider));
  }
}
