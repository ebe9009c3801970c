/*
 * Builds AnalyticsRepository objects for Dagger by resolving the AnalyticsStorage provider on each
 * get and passing that storage to the repository constructor through newInstance.
 */
package com.elrefen.statistics.analytics.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsRepository_Factory implements Factory<AnalyticsRepository> {
  public final Provider<AnalyticsStorage> storageProvider;

  public AnalyticsRepository_Factory(Provider<AnalyticsStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // The storage is fetched here rather than in the constructor, so the provider is only
    // consulted when a repository is actually requested.
    return newInstance(storageProvider.get());
  }

  public static AnalyticsRepository_Factory create(Provider<AnalyticsStorage> storageProvider) {
    return new AnalyticsRepository_Factory(storageProvider);
  }

  public static AnalyticsRepository newInstance(AnalyticsStorage storage) {
    return new AnalyticsRepository(storage);
  }
}
