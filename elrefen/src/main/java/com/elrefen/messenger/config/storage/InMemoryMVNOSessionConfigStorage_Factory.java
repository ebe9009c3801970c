/*
 * Supplies InMemoryMVNOSessionConfigStorage objects to a Dagger graph. Each get() pulls a
 * DeferredFactory from the held provider and passes it to newInstance, so every call builds a new
 * storage instead of returning a shared one.
 */
package com.elrefen.messenger.config.storage;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InMemoryMVNOSessionConfigStorage_Factory implements Factory<InMemoryMVNOSessionConfigStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InMemoryMVNOSessionConfigStorage_Factory(Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InMemoryMVNOSessionConfigStorage get() {
    return newInstance(deferredFactoryProvider.get());
  }

  /**
   * Only stores the provider; nothing is fetched from it until get() is called.
   */
  public static InMemoryMVNOSessionConfigStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new InMemoryMVNOSessionConfigStorage_Factory(deferredFactoryProvider);
  }

  public static InMemoryMVNOSessionConfigStorage newInstance(DeferredFactory deferredFactory) {
    return new InMemoryMVNOSessionConfigStorage(deferredFactory);
  }
}
