/*
 * Builds DownloadEsimSubscription objects for Dagger from a Context provider and an analytics
 * tracker provider. create and the constructor only store the two providers, and get resolves both
 * and hands the results to newInstance.
 */
package com.elrefen.esim.system;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.statistics.analytics.EsimDevelopmentAnalyticsTracker;

import javax.inject.Provider;

public final class DownloadEsimSubscription_Factory implements Factory<DownloadEsimSubscription> {
  public final Provider<Context> contextProvider;

  public final Provider<EsimDevelopmentAnalyticsTracker> trackerProvider;

  public DownloadEsimSubscription_Factory(Provider<Context> contextProvider,
      Provider<EsimDevelopmentAnalyticsTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DownloadEsimSubscription get() {
    // Both providers are queried again on every call, so whether the same Context or tracker comes
    // back depends on those providers, not on this class.
    return newInstance(contextProvider.get(), trackerProvider.get());
  }

  public static DownloadEsimSubscription_Factory create(Provider<Context> contextProvider,
      Provider<EsimDevelopmentAnalyticsTracker> trackerProvider) {
    return new DownloadEsimSubscription_Factory(contextProvider, trackerProvider);
  }

  public static DownloadEsimSubscription newInstance(Context context,
      EsimDevelopmentAnalyticsTracker tracker) {
    return new DownloadEsimSubscription(context, tracker);
  }
}
