/*
 * Provides DiscoverabilityStorage built around a KeyValueStorage from a single provider. Nothing
 * is cached: each get() asks the provider for the store and passes it to newInstance, which calls
 * the constructor directly.
 */
package com.elrefen.assistant.data.storage;

import dagger.internal.Factory;
import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class DiscoverabilityStorage_Factory implements Factory<DiscoverabilityStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public DiscoverabilityStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public DiscoverabilityStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  /**
   * Only wraps the provider; the store is not requested until get() runs.
   */
  public static DiscoverabilityStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new DiscoverabilityStorage_Factory(keyValueStorageProvider);
  }

  public static DiscoverabilityStorage newInstance(KeyValueStorage keyValueStorage) {
    return new DiscoverabilityStorage(keyValueStorage);
  }
}
