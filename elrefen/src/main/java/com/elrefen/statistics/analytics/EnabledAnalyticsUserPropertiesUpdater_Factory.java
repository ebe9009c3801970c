/*
 * Dagger factory that assembles an EnabledAnalyticsUserPropertiesUpdater from five dependencies:
 * an AnalyticsTracker, a StatisticsConfig, an AccountStateDispatcher, a LocalBroadcastManager and
 * a JobDispatcher. Each dependency comes from its own provider, stored in a field at construction,
 * and all five are fetched fresh on every get(). The static newInstance() path takes the same five
 * values already resolved, in the same order.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher;
import com.elrefen.statistics.ioc.StatisticsConfig;

import javax.inject.Provider;

public final class EnabledAnalyticsUserPropertiesUpdater_Factory implements Factory<EnabledAnalyticsUserPropertiesUpdater> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<StatisticsConfig> configProvider;

  public final Provider<AccountStateDispatcher> accountStateDispatcherProvider;

  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  /**
   * The fields are final, so each provider is assigned once here and never replaced.
   */
  public EnabledAnalyticsUserPropertiesUpdater_Factory(Provider<AnalyticsTracker> trackerProvider,
      Provider<StatisticsConfig> configProvider,
      Provider<AccountStateDispatcher> accountStateDispatcherProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
    this.accountStateDispatcherProvider = accountStateDispatcherProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public EnabledAnalyticsUserPropertiesUpdater get() {
    // Java evaluates the arguments left to right, so the tracker provider is called first and the
    // job dispatcher provider last; if any provider throws, the later ones are not called and no
    // updater is built.
    return newInstance(trackerProvider.get(), configProvider.get(), accountStateDispatcherProvider.get(), localBroadcastManagerProvider.get(), jobDispatcherProvider.get());
  }

  public static EnabledAnalyticsUserPropertiesUpdater_Factory create(
      Provider<AnalyticsTracker> trackerProvider, Provider<StatisticsConfig> configProvider,
      Provider<AccountStateDispatcher> accountStateDispatcherProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    // Arguments are positional, so the five providers must be passed in exactly this order.
    return new EnabledAnalyticsUserPropertiesUpdater_Factory(trackerProvider, configProvider, accountStateDispatcherProvider, localBroadcastManagerProvider, jobDispatcherProvider);
  }

  public static EnabledAnalyticsUserPropertiesUpdater newInstance(AnalyticsTracker tracker,
      StatisticsConfig config, AccountStateDispatcher accountStateDispatcher,
      LocalBroadcastManager localBroadcastManager, JobDispatcher jobDispatcher) {
    // Constructs a new updater on each call; nothing is cached.
    return new EnabledAnalyticsUserPropertiesUpdater(tracker, config, accountStateDispatcher, localBroadcastManager, jobDispatcher);
  }
}
