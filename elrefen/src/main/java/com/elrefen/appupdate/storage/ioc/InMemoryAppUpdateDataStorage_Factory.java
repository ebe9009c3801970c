/*
 * Dependency injection factory that builds an InMemoryAppUpdateDataStorage from a provided
 * DeferredFactory.
 */
package com.elrefen.appupdate.storage.ioc;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InMemoryAppUpdateDataStorage_Factory
    implements Factory<InMemoryAppUpdateDataStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InMemoryAppUpdateDataStorage_Factory(Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InMemoryAppUpdateDataStorage get() {
    // Each call asks the provider again and returns a new storage, so instances share no stored
    // values.
    return newInstance(deferredFactoryProvider.get());
  }

  /**
   * Wraps the provider without calling it; nothing is built until get.
   */
  public static InMemoryAppUpdateDataStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new InMemoryAppUpdateDataStorage_Factory(deferredFactoryProvider);
  }

  public static InMemoryAppUpdateDataStorage newInstance(DeferredFactory deferredFactory) {
    return new InMemoryAppUpdateDataStorage(deferredFactory);
  }
}
