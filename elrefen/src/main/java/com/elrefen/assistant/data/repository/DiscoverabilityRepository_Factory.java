/*
 * Builds DiscoverabilityRepository from the Direct Line repository, discoverability storage, an
 * analytics tracker and a time source, all taken from providers. The factory stores these four
 * providers. On each get() it reads each provider once and passes the values to newInstance, so
 * every call yields a new repository.
 */
package com.elrefen.assistant.data.repository;

import dagger.internal.Factory;
import com.elrefen.assistant.data.storage.DiscoverabilityStorage;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker;

import javax.inject.Provider;

public final class DiscoverabilityRepository_Factory implements Factory<DiscoverabilityRepository> {
  /**
   * AssistantRepository_Factory and PreSuggestionsRepository_Factory ask for the same dependency
   * type. This class calls get() on it every time, so whether they all receive one
   * DirectLineRepository rests on the provider passed in.
   */
  public final Provider<DirectLineRepository> directLineRepositoryProvider;

  public final Provider<DiscoverabilityStorage> storageProvider;

  public final Provider<AssistantAnalyticsTracker> trackerProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public DiscoverabilityRepository_Factory(
      Provider<DirectLineRepository> directLineRepositoryProvider,
      Provider<DiscoverabilityStorage> storageProvider,
      Provider<AssistantAnalyticsTracker> trackerProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.directLineRepositoryProvider = directLineRepositoryProvider;
    this.storageProvider = storageProvider;
    this.trackerProvider = trackerProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public DiscoverabilityRepository get() {
    return newInstance(directLineRepositoryProvider.get(), storageProvider.get(), trackerProvider.get(), timeProviderProvider.get());
  }

  public static DiscoverabilityRepository_Factory create(
      Provider<DirectLineRepository> directLineRepositoryProvider,
      Provider<DiscoverabilityStorage> storageProvider,
      Provider<AssistantAnalyticsTracker> trackerProvider,
      Provider<TimeProvider> timeProviderProvider) {
    return new DiscoverabilityRepository_Factory(directLineRepositoryProvider, storageProvider, trackerProvider, timeProviderProvider);
  }

  /**
   * Static builder for callers that already hold the four dependencies; no provider is involved.
   */
  public static DiscoverabilityRepository newInstance(
      DirectLineRepository directLineRepository, DiscoverabilityStorage discoverabilityStorage,
      AssistantAnalyticsTracker analyticsTracker, TimeProvider timeProvider) {
    return new DiscoverabilityRepository(directLineRepository, discoverabilityStorage, analyticsTracker, timeProvider);
  }
}
