/*
 * Produces LivePersonRepository objects from three parts: a LivePersonStorage, a TweakRepository
 * and a LivePersonApiClient. The factory holds one provider for each. get asks each provider for a
 * value in that order, and newInstance hands the values to the constructor. Because get resolves
 * all three at once, building a repository also builds or fetches its storage and API client
 * through their providers.
 */
package com.elrefen.liveperson.data;

import dagger.internal.Factory;

import com.elrefen.liveperson.data.api.LivePersonApiClient;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class LivePersonRepository_Factory implements Factory<LivePersonRepository> {
  public final Provider<LivePersonStorage> storageProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public final Provider<LivePersonApiClient> apiClientProvider;

  public LivePersonRepository_Factory(Provider<LivePersonStorage> storageProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<LivePersonApiClient> apiClientProvider) {
    this.storageProvider = storageProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public LivePersonRepository get() {
    // Every call yields a new repository, and nothing is cached between calls.
    return newInstance(storageProvider.get(), tweakRepositoryProvider.get(), apiClientProvider.get());
  }

  public static LivePersonRepository_Factory create(Provider<LivePersonStorage> storageProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<LivePersonApiClient> apiClientProvider) {
    return new LivePersonRepository_Factory(storageProvider, tweakRepositoryProvider, apiClientProvider);
  }

  public static LivePersonRepository newInstance(LivePersonStorage storage,
      TweakRepository tweakRepository, LivePersonApiClient apiClient) {
    return new LivePersonRepository(storage, tweakRepository, apiClient);
  }
}
