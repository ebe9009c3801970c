/*
 * Supplies FourthPlatformConfigStorage instances for Dagger, each backed by a KeyValueStorage.
 * create keeps the provider, and get resolves one KeyValueStorage per call and hands it to
 * newInstance, which invokes the constructor.
 */
package com.elrefen.fourthplatform.apiclient.config.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class FourthPlatformConfigStorage_Factory implements Factory<FourthPlatformConfigStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public FourthPlatformConfigStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public FourthPlatformConfigStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static FourthPlatformConfigStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new FourthPlatformConfigStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Builds the storage from a ready KeyValueStorage without going through the provider.
   */
  public static FourthPlatformConfigStorage newInstance(KeyValueStorage keyValueStorage) {
    return new FourthPlatformConfigStorage(keyValueStorage);
  }
}
