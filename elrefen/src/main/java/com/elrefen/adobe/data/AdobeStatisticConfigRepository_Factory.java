/*
 * Creates AdobeStatisticConfigRepository objects by pulling an AdobeStatisticConfigStorage from a
 * provider and passing it to the repository's constructor through newInstance. create wraps a
 * provider in a new factory, and each get() repeats the lookup and the construction.
 */
package com.elrefen.adobe.data;

import dagger.internal.Factory;

import com.elrefen.adobe.data.storage.AdobeStatisticConfigStorage;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link AdobeStatisticConfigRepository}. */
public final class AdobeStatisticConfigRepository_Factory implements Factory<AdobeStatisticConfigRepository> {
  public final Provider<AdobeStatisticConfigStorage> storageProvider;

  public AdobeStatisticConfigRepository_Factory(Provider<AdobeStatisticConfigStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AdobeStatisticConfigRepository get() {
    // The provider is queried on every call rather than once when the factory is built, so each
    // repository gets whatever storage the provider returns at that moment.
    return newInstance(storageProvider.get());
  }

  /**
   * Returns a com.elrefen.adobe.data.AdobeStatisticConfigRepository factory.
   */
  public static AdobeStatisticConfigRepository_Factory create(
      Provider<AdobeStatisticConfigStorage> storageProvider) {
    return new AdobeStatisticConfigRepository_Factory(storageProvider);
  }

  /**
   * Proxies com.elrefen.adobe.data.AdobeStatisticConfigRepository#AdobeStatisticConfigRepository(com.elrefen.adobe.data.storage.AdobeStatisticConfigStorage).
   */
  public static AdobeStatisticConfigRepository newInstance(AdobeStatisticConfigStorage storage) {
    return new AdobeStatisticConfigRepository(storage);
  }
}
