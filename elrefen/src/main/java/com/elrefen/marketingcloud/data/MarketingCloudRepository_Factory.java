/*
 * Builds a MarketingCloudRepository from a MarketingCloudStorage and a CoroutineDispatcher, each
 * held in a provider. create() stores the two providers without resolving either. get() resolves
 * both on every call and forwards them to newInstance, which always constructs a new repository.
 */
package com.elrefen.marketingcloud.data;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.data.storage.MarketingCloudStorage;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarketingCloudRepository_Factory implements Factory<MarketingCloudRepository> {
  public final Provider<MarketingCloudStorage> storageProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public MarketingCloudRepository_Factory(Provider<MarketingCloudStorage> storageProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storageProvider = storageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MarketingCloudRepository get() {
    // The storage is resolved before the dispatcher. Whether repositories share a storage depends
    // on how storageProvider is scoped.
    return newInstance(storageProvider.get(), dispatcherProvider.get());
  }

  public static MarketingCloudRepository_Factory create(
      Provider<MarketingCloudStorage> storageProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MarketingCloudRepository_Factory(storageProvider, dispatcherProvider);
  }

  public static MarketingCloudRepository newInstance(MarketingCloudStorage storage,
      CoroutineDispatcher dispatcher) {
    return new MarketingCloudRepository(storage, dispatcher);
  }
}
