/*
 * Creates AdobeStatisticConfigStorage objects backed by a KeyValueStorage. The factory holds a
 * KeyValueStorage provider. Each get() asks that provider for a store and hands it to newInstance,
 * which invokes the constructor.
 */
package com.elrefen.adobe.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link AdobeStatisticConfigStorage}. */
public final class AdobeStatisticConfigStorage_Factory implements Factory<AdobeStatisticConfigStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public AdobeStatisticConfigStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public AdobeStatisticConfigStorage get() {
    // Nothing is cached here, so a second get() builds a second storage object. Both objects share
    // one KeyValueStorage only if the provider returns the same instance.
    return newInstance(keyValueStorageProvider.get());
  }

  /**
   * Returns a com.elrefen.adobe.data.storage.AdobeStatisticConfigStorage factory.
   */
  public static AdobeStatisticConfigStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AdobeStatisticConfigStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Proxies com.elrefen.adobe.data.storage.AdobeStatisticConfigStorage#AdobeStatisticConfigStorage(com.elrefen.commons.util.persistence.KeyValueStorage).
   */
  public static AdobeStatisticConfigStorage newInstance(KeyValueStorage keyValueStorage) {
    return new AdobeStatisticConfigStorage(keyValueStorage);
  }
}
