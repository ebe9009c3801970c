/*
 * Builds PinNfeTaskRepository instances around a DeferredFactory obtained from a provider. Every
 * get() resolves the provider again and constructs a new repository, while newInstance() serves
 * callers that already hold a DeferredFactory.
 */
package com.elrefen.messenger.pendingtasks.repository;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class PinNfeTaskRepository_Factory implements Factory<PinNfeTaskRepository> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public PinNfeTaskRepository_Factory(Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public PinNfeTaskRepository get() {
    // Nothing is cached here, so two calls yield two distinct repositories.
    return newInstance(deferredFactoryProvider.get());
  }

  public static PinNfeTaskRepository_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new PinNfeTaskRepository_Factory(deferredFactoryProvider);
  }

  public static PinNfeTaskRepository newInstance(DeferredFactory deferredFactory) {
    return new PinNfeTaskRepository(deferredFactory);
  }
}
