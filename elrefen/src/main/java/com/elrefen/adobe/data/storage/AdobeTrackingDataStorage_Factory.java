/*
 * Builds AdobeTrackingDataStorage objects over a KeyValueStorage supplied by a provider. get()
 * resolves the provider and delegates to newInstance, which calls the constructor.
 */
package com.elrefen.adobe.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link AdobeTrackingDataStorage}. */
public final class AdobeTrackingDataStorage_Factory implements Factory<AdobeTrackingDataStorage> {
  /**
   * A provider is kept instead of a resolved value, so the KeyValueStorage is looked up at each
   * get() rather than when the factory is created.
   */
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public AdobeTrackingDataStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public AdobeTrackingDataStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  /**
   * Returns a com.elrefen.adobe.data.storage.AdobeTrackingDataStorage factory.
   */
  public static AdobeTrackingDataStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AdobeTrackingDataStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Proxies com.elrefen.adobe.data.storage.AdobeTrackingDataStorage#AdobeTrackingDataStorage(com.elrefen.commons.util.persistence.KeyValueStorage).
   */
  public static AdobeTrackingDataStorage newInstance(KeyValueStorage keyValueStorage) {
    // Usable directly when a KeyValueStorage is already at hand, skipping the provider.
    return new AdobeTrackingDataStorage(keyValueStorage);
  }
}
