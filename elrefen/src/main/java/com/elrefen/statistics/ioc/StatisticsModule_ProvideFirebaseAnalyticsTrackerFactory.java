/*
 * Builds FirebaseAnalyticsTracker objects by calling
 * StatisticsModule.provideFirebaseAnalyticsTracker. Unlike the factories that choose a tracker,
 * get() first resolves all three providers, left to right: context, whitelisted-app tokens, then
 * events verifier. It passes the resulting objects on, so each dependency is built as its provider
 * dictates before the module builds the tracker.
 */
package com.elrefen.statistics.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.statistics.analytics.FirebaseAnalyticsTracker;
import com.elrefen.statistics.analytics.adapter.GetWhitelistedInstalledAppsTokens;
import com.elrefen.statistics.analytics.util.FirebaseEventsVerifier;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsModule_ProvideFirebaseAnalyticsTrackerFactory implements Factory<FirebaseAnalyticsTracker> {
  public final StatisticsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<GetWhitelistedInstalledAppsTokens> tokensProvider;

  public final Provider<FirebaseEventsVerifier> verifierProvider;

  public StatisticsModule_ProvideFirebaseAnalyticsTrackerFactory(StatisticsModule module,
      Provider<Context> contextProvider,
      Provider<GetWhitelistedInstalledAppsTokens> tokensProvider,
      Provider<FirebaseEventsVerifier> verifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tokensProvider = tokensProvider;
    this.verifierProvider = verifierProvider;
  }

  @Override
  public FirebaseAnalyticsTracker get() {
    // The dependencies are resolved before the module method runs, so an exception from any
    // provider ends the call before the module is reached.
    return provideFirebaseAnalyticsTracker(module, contextProvider.get(), tokensProvider.get(), verifierProvider.get());
  }

  public static StatisticsModule_ProvideFirebaseAnalyticsTrackerFactory create(
      StatisticsModule module, Provider<Context> contextProvider,
      Provider<GetWhitelistedInstalledAppsTokens> tokensProvider,
      Provider<FirebaseEventsVerifier> verifierProvider) {
    return new StatisticsModule_ProvideFirebaseAnalyticsTrackerFactory(module, contextProvider, tokensProvider, verifierProvider);
  }

  public static FirebaseAnalyticsTracker provideFirebaseAnalyticsTracker(StatisticsModule instance,
      Context context, GetWhitelistedInstalledAppsTokens getWhitelistedInstalledAppsTokens,
      FirebaseEventsVerifier firebaseEventsVerifier) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of get() never receive a null tracker.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsTracker(context, getWhitelistedInstalledAppsTokens, firebaseEventsVerifier));
  }
}
