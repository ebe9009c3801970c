/*
 * Builds ConsentsGatheringStorage objects for Dagger, each wrapping the KeyValueStorage that its
 * provider yields. The dependency is pulled when get() runs, not when the factory is constructed,
 * and is then passed to newInstance.
 */
package com.elrefen.consentsgathering.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class ConsentsGatheringStorage_Factory implements Factory<ConsentsGatheringStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public ConsentsGatheringStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public ConsentsGatheringStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static ConsentsGatheringStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new ConsentsGatheringStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Usable directly when a KeyValueStorage is already in hand; it is the only place here that
   * calls the storage constructor.
   */
  public static ConsentsGatheringStorage newInstance(KeyValueStorage keyValueStorage) {
    return new ConsentsGatheringStorage(keyValueStorage);
  }
}
