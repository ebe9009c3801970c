/*
 * Builds the AnalyticsTracker binding by delegating to StatisticsModule.provideAnalyticsTracker.
 * Unlike the constructor factories, get() passes the fake and enabled tracker providers on
 * unresolved, so this class never builds either tracker itself. The module method receives both
 * providers and decides what to return.
 */
package com.elrefen.statistics.ioc;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.AnalyticsTracker;
import com.elrefen.statistics.analytics.domain.EnabledAnalyticsTracker;
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  /**
   * The same module instance serves every get() call.
   */
  public final StatisticsModule module;

  public final Provider<FakeAnalyticsTracker> fakeTrackerProvider;

  public final Provider<EnabledAnalyticsTracker> enabledTrackerProvider;

  public StatisticsModule_ProvideAnalyticsTrackerFactory(StatisticsModule module,
      Provider<FakeAnalyticsTracker> fakeTrackerProvider,
      Provider<EnabledAnalyticsTracker> enabledTrackerProvider) {
    this.module = module;
    this.fakeTrackerProvider = fakeTrackerProvider;
    this.enabledTrackerProvider = enabledTrackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(module, fakeTrackerProvider, enabledTrackerProvider);
  }

  public static StatisticsModule_ProvideAnalyticsTrackerFactory create(StatisticsModule module,
      Provider<FakeAnalyticsTracker> fakeTrackerProvider,
      Provider<EnabledAnalyticsTracker> enabledTrackerProvider) {
    return new StatisticsModule_ProvideAnalyticsTrackerFactory(module, fakeTrackerProvider, enabledTrackerProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(StatisticsModule instance,
      Provider<FakeAnalyticsTracker> fakeTrackerProvider,
      Provider<EnabledAnalyticsTracker> enabledTrackerProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null tracker fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(fakeTrackerProvider, enabledTrackerProvider));
  }
}
