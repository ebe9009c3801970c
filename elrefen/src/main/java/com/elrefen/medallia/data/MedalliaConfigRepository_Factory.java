/*
 * Builds MedalliaConfigRepository objects from five providers: storage, API client, lifecycle
 * dispatcher, IsAfterNow and TrackingMappingCache. The providers are captured once at construction
 * and queried afresh on every get(), so each call yields a new repository wired from whatever
 * those providers return at that moment. newInstance offers the same construction to callers that
 * already hold the dependencies.
 */
package com.elrefen.medallia.data;

import dagger.internal.Factory;

import com.elrefen.commons.lifecycle.LifecycleUpdateDispatcher;
import com.elrefen.medallia.data.network.MedalliaApiClient;
import com.elrefen.medallia.data.storage.MedalliaConfigStorage;

import javax.inject.Provider;

public final class MedalliaConfigRepository_Factory implements Factory<MedalliaConfigRepository> {
  public final Provider<MedalliaConfigStorage> storageProvider;

  public final Provider<MedalliaApiClient> apiClientProvider;

  public final Provider<LifecycleUpdateDispatcher> dispatcherProvider;

  public final Provider<IsAfterNow> isAfterNowProvider;

  public final Provider<TrackingMappingCache> trackingMappingCacheProvider;

  /**
   * Providers are stored without checks; a null one fails with a NullPointerException only when
   * get() dereferences it.
   */
  public MedalliaConfigRepository_Factory(Provider<MedalliaConfigStorage> storageProvider,
      Provider<MedalliaApiClient> apiClientProvider,
      Provider<LifecycleUpdateDispatcher> dispatcherProvider,
      Provider<IsAfterNow> isAfterNowProvider,
      Provider<TrackingMappingCache> trackingMappingCacheProvider) {
    this.storageProvider = storageProvider;
    this.apiClientProvider = apiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.isAfterNowProvider = isAfterNowProvider;
    this.trackingMappingCacheProvider = trackingMappingCacheProvider;
  }

  @Override
  public MedalliaConfigRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: storage,
    // API client, dispatcher, IsAfterNow, then tracking cache. An exception from one stops the
    // later ones from being asked.
    return newInstance(storageProvider.get(), apiClientProvider.get(), dispatcherProvider.get(), isAfterNowProvider.get(), trackingMappingCacheProvider.get());
  }

  public static MedalliaConfigRepository_Factory create(
      Provider<MedalliaConfigStorage> storageProvider,
      Provider<MedalliaApiClient> apiClientProvider,
      Provider<LifecycleUpdateDispatcher> dispatcherProvider,
      Provider<IsAfterNow> isAfterNowProvider,
      Provider<TrackingMappingCache> trackingMappingCacheProvider) {
    return new MedalliaConfigRepository_Factory(storageProvider, apiClientProvider, dispatcherProvider, isAfterNowProvider, trackingMappingCacheProvider);
  }

  public static MedalliaConfigRepository newInstance(MedalliaConfigStorage storage,
      MedalliaApiClient apiClient, LifecycleUpdateDispatcher dispatcher, IsAfterNow isAfterNow,
      TrackingMappingCache trackingMappingCache) {
    return new MedalliaConfigRepository(storage, apiClient, dispatcher, isAfterNow, trackingMappingCache);
  }
}
