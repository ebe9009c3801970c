/*
 * Produces AdobeTrackingRepository objects, each wrapping an AdobeTrackingDataStorage taken from
 * the stored provider. get() fetches the storage and calls newInstance, which runs the
 * constructor.
 */
package com.elrefen.adobe.data;

import dagger.internal.Factory;

import com.elrefen.adobe.data.storage.AdobeTrackingDataStorage;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link AdobeTrackingRepository}. */
public final class AdobeTrackingRepository_Factory implements Factory<AdobeTrackingRepository> {
  public final Provider<AdobeTrackingDataStorage> storageProvider;

  public AdobeTrackingRepository_Factory(Provider<AdobeTrackingDataStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AdobeTrackingRepository get() {
    // Each call yields a new repository, and the storage comes from the provider at call time, so
    // whether repositories share storage follows the provider's scoping.
    return newInstance(storageProvider.get());
  }

  /**
   * Returns a com.elrefen.adobe.data.AdobeTrackingRepository factory.
   */
  public static AdobeTrackingRepository_Factory create(
      Provider<AdobeTrackingDataStorage> storageProvider) {
    return new AdobeTrackingRepository_Factory(storageProvider);
  }

  /**
   * Proxies com.elrefen.adobe.data.AdobeTrackingRepository#AdobeTrackingRepository(com.elrefen.adobe.data.storage.AdobeTrackingDataStorage).
   */
  public static AdobeTrackingRepository newInstance(AdobeTrackingDataStorage storage) {
    return new AdobeTrackingRepository(storage);
  }
}
