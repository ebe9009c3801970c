/*
 * Assembles a NativeContactsRepository from a NativeContactsGateway and a
 * NormalizedNativeContactsStorage, each held as its own Provider. get() resolves both providers
 * and passes them in constructor order to newInstance; create and the constructor only store the
 * providers, so nothing is resolved until get() is called.
 */
package com.elrefen.nativecontacts.data.repository;

import dagger.internal.Factory;

import com.elrefen.nativecontacts.data.storage.NativeContactsGateway;
import com.elrefen.nativecontacts.data.storage.NormalizedNativeContactsStorage;

import javax.inject.Provider;

public final class NativeContactsRepository_Factory implements Factory<NativeContactsRepository> {
  public final Provider<NativeContactsGateway> gatewayProvider;

  public final Provider<NormalizedNativeContactsStorage> storageProvider;

  public NativeContactsRepository_Factory(
      Provider<NativeContactsGateway> gatewayProvider,
      Provider<NormalizedNativeContactsStorage> storageProvider) {
    this.gatewayProvider = gatewayProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public NativeContactsRepository get() {
    // The gateway provider is asked before the storage provider, and both are asked again on each
    // call, giving a new repository every time.
    return newInstance(gatewayProvider.get(), storageProvider.get());
  }

  public static NativeContactsRepository_Factory create(
      Provider<NativeContactsGateway> gatewayProvider,
      Provider<NormalizedNativeContactsStorage> storageProvider) {
    return new NativeContactsRepository_Factory(gatewayProvider, storageProvider);
  }

  public static NativeContactsRepository newInstance(
      NativeContactsGateway gateway, NormalizedNativeContactsStorage storage) {
    return new NativeContactsRepository(gateway, storage);
  }
}
