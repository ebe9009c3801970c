/*
 * Creates PinUnlockerValidator objects for Dagger by resolving its three dependencies (session
 * storage, PIN utilities and a deferred factory) from providers. create wraps the providers once,
 * get resolves them on each call, and newInstance is the plain constructor path that needs no
 * providers.
 */
package com.elrefen.securesession.domain.validator;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.securesession.domain.model.PinUtilities;
import com.elrefen.securesession.storage.SecureSessionStorage;

import javax.inject.Provider;

public final class PinUnlockerValidator_Factory implements Factory<PinUnlockerValidator> {
  public final Provider<SecureSessionStorage> storageProvider;

  public final Provider<PinUtilities> utilitiesProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public PinUnlockerValidator_Factory(
      Provider<SecureSessionStorage> storageProvider,
      Provider<PinUtilities> utilitiesProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {

    this.storageProvider = storageProvider;
    this.utilitiesProvider = utilitiesProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public PinUnlockerValidator get() {
    // Arguments follow the constructor's parameter order, and because the three types differ, a
    // mismatch would fail to compile rather than silently swap values.
    return newInstance(
        storageProvider.get(), utilitiesProvider.get(), deferredFactoryProvider.get());
  }

  public static PinUnlockerValidator_Factory create(
      Provider<SecureSessionStorage> storageProvider,
      Provider<PinUtilities> utilitiesProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new PinUnlockerValidator_Factory(
        storageProvider, utilitiesProvider, deferredFactoryProvider);
  }

  /**
   * Static so that callers already holding concrete instances can build the validator without
   * wrapping them in providers.
   */
  public static PinUnlockerValidator newInstance(
      SecureSessionStorage storage, PinUtilities utilities, DeferredFactory deferredFactory) {
    return new PinUnlockerValidator(storage, utilities, deferredFactory);
  }
}
