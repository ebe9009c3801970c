/*
 * Builds ContentRepository objects for Dagger from a storage provider, an API client provider and
 * a time provider. get resolves all three and passes them through newInstance, while create only
 * stores the providers.
 */
package com.elrefen.explore.content.repository;

import dagger.internal.Factory;

import com.elrefen.explore.content.network.ExploreContentApiClient;
import com.elrefen.explore.content.storage.ExploreStorage;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class ContentRepository_Factory implements Factory<ContentRepository> {
  public final Provider<ExploreStorage> storageProvider;

  public final Provider<ExploreContentApiClient> apiClientProvider;

  public final Provider<TimeProvider> timeProvider;

  public ContentRepository_Factory(Provider<ExploreStorage> storageProvider,
      Provider<ExploreContentApiClient> apiClientProvider, Provider<TimeProvider> timeProvider) {
    this.storageProvider = storageProvider;
    this.apiClientProvider = apiClientProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public ContentRepository get() {
    // The providers are read in storage, client, time order on every call, and newInstance always
    // uses new, so each get yields a separate repository.
    return newInstance(storageProvider.get(), apiClientProvider.get(), timeProvider.get());
  }

  public static ContentRepository_Factory create(Provider<ExploreStorage> storageProvider,
      Provider<ExploreContentApiClient> apiClientProvider, Provider<TimeProvider> timeProvider) {
    return new ContentRepository_Factory(storageProvider, apiClientProvider, timeProvider);
  }

  /**
   * Usable without providers when the three parts are already at hand.
   */
  public static ContentRepository newInstance(ExploreStorage storage,
      ExploreContentApiClient apiClient, TimeProvider timeProvider) {
    return new ContentRepository(storage, apiClient, timeProvider);
  }
}
