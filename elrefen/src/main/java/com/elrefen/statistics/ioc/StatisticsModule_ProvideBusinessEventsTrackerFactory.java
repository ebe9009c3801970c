/*
 * Builds the BusinessEventsTracker binding through StatisticsModule.provideBusinessEventsTracker,
 * handing it the API-backed and fake tracker providers unresolved, so this factory constructs
 * neither tracker. The argument order here is API provider, then fake provider, following the
 * module method's parameters; this is the reverse of the analytics tracker factory.
 */
package com.elrefen.statistics.ioc;

import dagger.internal.Factory;

import com.elrefen.statistics.businessevents.ApiBusinessEventsTracker;
import com.elrefen.statistics.businessevents.BusinessEventsTracker;
import com.elrefen.statistics.businessevents.FakeBusinessEventsTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsModule_ProvideBusinessEventsTrackerFactory implements Factory<BusinessEventsTracker> {
  public final StatisticsModule module;

  public final Provider<ApiBusinessEventsTracker> apiTrackerProvider;

  public final Provider<FakeBusinessEventsTracker> fakeTrackerProvider;

  public StatisticsModule_ProvideBusinessEventsTrackerFactory(StatisticsModule module,
      Provider<ApiBusinessEventsTracker> apiTrackerProvider,
      Provider<FakeBusinessEventsTracker> fakeTrackerProvider) {
    // The module is kept as an instance because provideBusinessEventsTracker is called as an
    // instance method on it.
    this.module = module;
    this.apiTrackerProvider = apiTrackerProvider;
    this.fakeTrackerProvider = fakeTrackerProvider;
  }

  @Override
  public BusinessEventsTracker get() {
    return provideBusinessEventsTracker(module, apiTrackerProvider, fakeTrackerProvider);
  }

  public static StatisticsModule_ProvideBusinessEventsTrackerFactory create(
      StatisticsModule module, Provider<ApiBusinessEventsTracker> apiTrackerProvider,
      Provider<FakeBusinessEventsTracker> fakeTrackerProvider) {
    return new StatisticsModule_ProvideBusinessEventsTrackerFactory(module, apiTrackerProvider, fakeTrackerProvider);
  }

  public static BusinessEventsTracker provideBusinessEventsTracker(StatisticsModule instance,
      Provider<ApiBusinessEventsTracker> apiTrackerProvider,
      Provider<FakeBusinessEventsTracker> fakeTrackerProvider) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.provideBusinessEventsTracker(apiTrackerProvider, fakeTrackerProvider));
  }
}
