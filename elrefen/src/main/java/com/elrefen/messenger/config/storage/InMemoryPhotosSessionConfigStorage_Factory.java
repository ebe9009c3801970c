/*
 * Dagger factory for InMemoryPhotosSessionConfigStorage. get() resolves a DeferredFactory from the
 * provider each time and builds a new storage through newInstance, so storages from separate get()
 * calls hold separate configs.
 */
package com.elrefen.messenger.config.storage;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InMemoryPhotosSessionConfigStorage_Factory implements Factory<InMemoryPhotosSessionConfigStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InMemoryPhotosSessionConfigStorage_Factory(Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InMemoryPhotosSessionConfigStorage get() {
    return newInstance(deferredFactoryProvider.get());
  }

  public static InMemoryPhotosSessionConfigStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new InMemoryPhotosSessionConfigStorage_Factory(deferredFactoryProvider);
  }

  /**
   * Direct construction path used by get(); it can also be called with a DeferredFactory obtained
   * elsewhere.
   */
  public static InMemoryPhotosSessionConfigStorage newInstance(DeferredFactory deferredFactory) {
    return new InMemoryPhotosSessionConfigStorage(deferredFactory);
  }
}
