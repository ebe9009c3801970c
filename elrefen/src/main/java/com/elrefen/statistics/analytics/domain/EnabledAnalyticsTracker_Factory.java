/*
 * Assembles an EnabledAnalyticsTracker for Dagger from eight collaborators, including several
 * tracker adapters, the AreDevelopmentStatisticsEnabled check, the analytics repository,
 * ScreenStateBL and OnNewAnalyticsEvent. The factory keeps one provider per collaborator; get
 * resolves all eight and forwards them to newInstance, which passes them to the tracker
 * constructor in the same order. Nothing is resolved while the factory is being built, so creating
 * it touches none of the dependencies.
 */
package com.elrefen.statistics.analytics.domain;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.FirebaseAnalyticsTracker;
import com.elrefen.statistics.analytics.adapter.AdobeAnalytics;
import com.elrefen.statistics.analytics.adapter.MarketingAnalyticsTracker;
import com.elrefen.statistics.analytics.adapter.MedalliaAnalytics;
import com.elrefen.statistics.analytics.adapter.OnNewAnalyticsEvent;
import com.elrefen.statistics.analytics.data.AnalyticsRepository;
import com.elrefen.statistics.config.AreDevelopmentStatisticsEnabled;

import javax.inject.Provider;

public final class EnabledAnalyticsTracker_Factory implements Factory<EnabledAnalyticsTracker> {
  /**
   * Providers are stored without being called; each one is resolved once per call to get.
   */
  public final Provider<FirebaseAnalyticsTracker> firebaseTrackerProvider;

  public final Provider<MarketingAnalyticsTracker> marketingTrackerProvider;

  public final Provider<AreDevelopmentStatisticsEnabled> areStatisticsEnabledProvider;

  public final Provider<AnalyticsRepository> repositoryProvider;

  public final Provider<ScreenStateBL> screenStateProvider;

  public final Provider<OnNewAnalyticsEvent> newEventProvider;

  public final Provider<MedalliaAnalytics> medalliaProvider;

  public final Provider<AdobeAnalytics> adobeProvider;

  /**
   * Only assigns the eight providers; no dependency is resolved during construction.
   */
  public EnabledAnalyticsTracker_Factory(
      Provider<FirebaseAnalyticsTracker> firebaseTrackerProvider,
      Provider<MarketingAnalyticsTracker> marketingTrackerProvider,
      Provider<AreDevelopmentStatisticsEnabled> areStatisticsEnabledProvider,
      Provider<AnalyticsRepository> repositoryProvider,
      Provider<ScreenStateBL> screenStateProvider, Provider<OnNewAnalyticsEvent> newEventProvider,
      Provider<MedalliaAnalytics> medalliaProvider, Provider<AdobeAnalytics> adobeProvider) {
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.marketingTrackerProvider = marketingTrackerProvider;
    this.areStatisticsEnabledProvider = areStatisticsEnabledProvider;
    this.repositoryProvider = repositoryProvider;
    this.screenStateProvider = screenStateProvider;
    this.newEventProvider = newEventProvider;
    this.medalliaProvider = medalliaProvider;
    this.adobeProvider = adobeProvider;
  }

  @Override
  public EnabledAnalyticsTracker get() {
    // Java evaluates the arguments left to right, so the providers are resolved in declaration
    // order; if one throws, the later ones are never called and no tracker is built.
    return newInstance(firebaseTrackerProvider.get(), marketingTrackerProvider.get(), areStatisticsEnabledProvider.get(), repositoryProvider.get(), screenStateProvider.get(), newEventProvider.get(), medalliaProvider.get(), adobeProvider.get());
  }

  public static EnabledAnalyticsTracker_Factory create(
      Provider<FirebaseAnalyticsTracker> firebaseTrackerProvider,
      Provider<MarketingAnalyticsTracker> marketingTrackerProvider,
      Provider<AreDevelopmentStatisticsEnabled> areStatisticsEnabledProvider,
      Provider<AnalyticsRepository> repositoryProvider,
      Provider<ScreenStateBL> screenStateProvider, Provider<OnNewAnalyticsEvent> newEventProvider,
      Provider<MedalliaAnalytics> medalliaProvider, Provider<AdobeAnalytics> adobeProvider) {
    // Returns a new factory on each call, unlike the no-argument factories in this package, since
    // it must hold the providers it was given.
    return new EnabledAnalyticsTracker_Factory(firebaseTrackerProvider, marketingTrackerProvider, areStatisticsEnabledProvider, repositoryProvider, screenStateProvider, newEventProvider, medalliaProvider, adobeProvider);
  }

  /**
   * Takes already-resolved collaborators, so a caller holding the instances can build a tracker
   * without providers; the parameters reach the constructor unchanged and in the same order.
   */
  public static EnabledAnalyticsTracker newInstance(FirebaseAnalyticsTracker firebaseTracker,
      MarketingAnalyticsTracker marketingTracker,
      AreDevelopmentStatisticsEnabled areStatisticsEnabled, AnalyticsRepository repository,
      ScreenStateBL screenState, OnNewAnalyticsEvent newEvent, MedalliaAnalytics medallia,
      AdobeAnalytics adobe) {
    return new EnabledAnalyticsTracker(firebaseTracker, marketingTracker, areStatisticsEnabled, repository, screenState, newEvent, medallia, adobe);
  }
}
