/*
 * Builds FakeBusinessEventsTracker objects for Dagger from a DeferredFactory and a
 * BusinessEventsRecorder. The constructor stores the two providers, and get() resolves both on
 * every call. newInstance then calls the tracker constructor with the deferred factory first and
 * the recorder second.
 */
package com.elrefen.statistics.businessevents;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class FakeBusinessEventsTracker_Factory implements Factory<FakeBusinessEventsTracker> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<BusinessEventsRecorder> recorderProvider;

  public FakeBusinessEventsTracker_Factory(Provider<DeferredFactory> deferredFactoryProvider,
      Provider<BusinessEventsRecorder> recorderProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.recorderProvider = recorderProvider;
  }

  @Override
  public FakeBusinessEventsTracker get() {
    // This factory caches nothing, so whether several trackers share one recorder depends on the
    // recorder provider's scope.
    return newInstance(deferredFactoryProvider.get(), recorderProvider.get());
  }

  public static FakeBusinessEventsTracker_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<BusinessEventsRecorder> recorderProvider) {
    return new FakeBusinessEventsTracker_Factory(deferredFactoryProvider, recorderProvider);
  }

  public static FakeBusinessEventsTracker newInstance(DeferredFactory deferredFactory,
      BusinessEventsRecorder recorder) {
    return new FakeBusinessEventsTracker(deferredFactory, recorder);
  }
}
