/*
 * Supplies FakeAnalyticsTracker to Dagger around an AnalyticsEventsRecorder taken from the
 * injected provider; get resolves the recorder and newInstance calls the constructor with it.
 */
package com.elrefen.statistics.analytics.fake;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.AnalyticsEventsRecorder;

import javax.inject.Provider;

public final class FakeAnalyticsTracker_Factory implements Factory<FakeAnalyticsTracker> {
  public final Provider<AnalyticsEventsRecorder> recorderProvider;

  public FakeAnalyticsTracker_Factory(Provider<AnalyticsEventsRecorder> recorderProvider) {
    this.recorderProvider = recorderProvider;
  }

  @Override
  public FakeAnalyticsTracker get() {
    // The recorder is fetched anew on each call; whether trackers from separate calls share one
    // recorder depends on how the provider is bound.
    return newInstance(recorderProvider.get());
  }

  public static FakeAnalyticsTracker_Factory create(
      Provider<AnalyticsEventsRecorder> recorderProvider) {
    return new FakeAnalyticsTracker_Factory(recorderProvider);
  }

  public static FakeAnalyticsTracker newInstance(AnalyticsEventsRecorder recorder) {
    return new FakeAnalyticsTracker(recorder);
  }
}
