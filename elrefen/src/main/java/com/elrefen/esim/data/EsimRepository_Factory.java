/*
 * Supplies EsimRepository objects to Dagger by combining a KeyValueStorage with an
 * EsimInfoDataSource. The two providers are stored at construction; get() resolves the storage
 * first, then the data source, and passes both to newInstance, so each call returns a new
 * repository.
 */
package com.elrefen.esim.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class EsimRepository_Factory implements Factory<EsimRepository> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<EsimInfoDataSource> esimInfoDataSourceProvider;

  public EsimRepository_Factory(Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<EsimInfoDataSource> esimInfoDataSourceProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.esimInfoDataSourceProvider = esimInfoDataSourceProvider;
  }

  @Override
  public EsimRepository get() {
    // Both dependencies are resolved anew on each call; sharing between repositories depends on
    // how the providers are scoped.
    return newInstance(keyValueStorageProvider.get(), esimInfoDataSourceProvider.get());
  }

  public static EsimRepository_Factory create(Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<EsimInfoDataSource> esimInfoDataSourceProvider) {
    return new EsimRepository_Factory(keyValueStorageProvider, esimInfoDataSourceProvider);
  }

  public static EsimRepository newInstance(KeyValueStorage keyValueStorage,
      EsimInfoDataSource esimInfoDataSource) {
    return new EsimRepository(keyValueStorage, esimInfoDataSource);
  }
}
