/*
 * Supplies StatisticsUserPropertiesUpdater to Dagger: the factory keeps an AnalyticsTracker
 * provider, and each get resolves it and passes the tracker to newInstance, which calls the
 * updater constructor.
 */
package com.elrefen.statistics.analytics.usecase;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class StatisticsUserPropertiesUpdater_Factory implements Factory<StatisticsUserPropertiesUpdater> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public StatisticsUserPropertiesUpdater_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public StatisticsUserPropertiesUpdater get() {
    // The provider is called per request, so a new updater is created each time, holding whatever
    // tracker the binding supplies.
    return newInstance(trackerProvider.get());
  }

  public static StatisticsUserPropertiesUpdater_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new StatisticsUserPropertiesUpdater_Factory(trackerProvider);
  }

  public static StatisticsUserPropertiesUpdater newInstance(AnalyticsTracker tracker) {
    return new StatisticsUserPropertiesUpdater(tracker);
  }
}
