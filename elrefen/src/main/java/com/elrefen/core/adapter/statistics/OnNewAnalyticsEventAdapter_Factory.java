/*
 * Builds OnNewAnalyticsEventAdapter objects from two collaborators, a PalitagemAnalyticsTracker
 * and a PalitagemAnalyticsEventsMapper, each reached through its own provider. get() resolves both
 * and passes them to newInstance, which calls the adapter's two-argument constructor, so every
 * call yields a new adapter.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.messenger.palitagem.PalitagemAnalyticsEventsMapper;
import com.elrefen.palitagem.PalitagemAnalyticsTracker;

import javax.inject.Provider;

public final class OnNewAnalyticsEventAdapter_Factory implements Factory<OnNewAnalyticsEventAdapter> {
  public final Provider<PalitagemAnalyticsTracker> trackerProvider;

  public final Provider<PalitagemAnalyticsEventsMapper> mapperProvider;

  public OnNewAnalyticsEventAdapter_Factory(Provider<PalitagemAnalyticsTracker> trackerProvider,
      Provider<PalitagemAnalyticsEventsMapper> mapperProvider) {
    this.trackerProvider = trackerProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public OnNewAnalyticsEventAdapter get() {
    // The tracker is resolved before the mapper, and the argument order must match the
    // constructor's parameter order in newInstance.
    return newInstance(trackerProvider.get(), mapperProvider.get());
  }

  public static OnNewAnalyticsEventAdapter_Factory create(
      Provider<PalitagemAnalyticsTracker> trackerProvider,
      Provider<PalitagemAnalyticsEventsMapper> mapperProvider) {
    return new OnNewAnalyticsEventAdapter_Factory(trackerProvider, mapperProvider);
  }

  public static OnNewAnalyticsEventAdapter newInstance(PalitagemAnalyticsTracker tracker,
      PalitagemAnalyticsEventsMapper mapper) {
    return new OnNewAnalyticsEventAdapter(tracker, mapper);
  }
}
