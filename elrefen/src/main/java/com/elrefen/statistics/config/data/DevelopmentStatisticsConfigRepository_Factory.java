/*
 * Builds DevelopmentStatisticsConfigRepository objects for Dagger from a KeyValueStorage and a
 * DeferredFactory. get() resolves the storage provider first and the deferred-factory provider
 * second, then passes both to the constructor in that order. create() builds a factory from the
 * two providers, and newInstance needs no providers at all.
 */
package com.elrefen.statistics.config.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class DevelopmentStatisticsConfigRepository_Factory implements Factory<DevelopmentStatisticsConfigRepository> {
  public final Provider<KeyValueStorage> storageProvider;

  public final Provider<DeferredFactory> factoryProvider;

  public DevelopmentStatisticsConfigRepository_Factory(Provider<KeyValueStorage> storageProvider,
      Provider<DeferredFactory> factoryProvider) {
    // Both providers are stored unresolved, so no storage or deferred factory is built until get()
    // runs.
    this.storageProvider = storageProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DevelopmentStatisticsConfigRepository get() {
    return newInstance(storageProvider.get(), factoryProvider.get());
  }

  public static DevelopmentStatisticsConfigRepository_Factory create(
      Provider<KeyValueStorage> storageProvider, Provider<DeferredFactory> factoryProvider) {
    return new DevelopmentStatisticsConfigRepository_Factory(storageProvider, factoryProvider);
  }

  public static DevelopmentStatisticsConfigRepository newInstance(KeyValueStorage storage,
      DeferredFactory factory) {
    return new DevelopmentStatisticsConfigRepository(storage, factory);
  }
}
