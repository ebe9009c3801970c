/*
 * Dagger factory for InMemoryPhoneVerificationSessionConfigStorage. get() asks the stored provider
 * for a DeferredFactory on every call and hands it to newInstance, which runs the constructor, so
 * each get() yields a distinct storage.
 */
package com.elrefen.messenger.config.storage;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InMemoryPhoneVerificationSessionConfigStorage_Factory implements Factory<InMemoryPhoneVerificationSessionConfigStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InMemoryPhoneVerificationSessionConfigStorage_Factory(
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InMemoryPhoneVerificationSessionConfigStorage get() {
    return newInstance(deferredFactoryProvider.get());
  }

  /**
   * Static entry point that wraps a provider in a new factory; the provider is not consulted here.
   */
  public static InMemoryPhoneVerificationSessionConfigStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new InMemoryPhoneVerificationSessionConfigStorage_Factory(deferredFactoryProvider);
  }

  /**
   * Lets callers build the storage from a ready DeferredFactory without going through a provider.
   */
  public static InMemoryPhoneVerificationSessionConfigStorage newInstance(
      DeferredFactory deferredFactory) {
    return new InMemoryPhoneVerificationSessionConfigStorage(deferredFactory);
  }
}
