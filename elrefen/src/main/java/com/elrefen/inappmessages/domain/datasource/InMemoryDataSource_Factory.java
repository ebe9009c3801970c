/*
 * Builds InMemoryDataSource objects for Dagger. The stored DeferredFactory provider is asked for a
 * value on every get(), and that value goes straight into the InMemoryDataSource constructor
 * through newInstance.
 */
package com.elrefen.inappmessages.domain.datasource;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InMemoryDataSource_Factory implements Factory<InMemoryDataSource> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InMemoryDataSource_Factory(Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InMemoryDataSource get() {
    return newInstance(deferredFactoryProvider.get());
  }

  /**
   * No null check is made here; a null provider is stored as given and only fails with a
   * NullPointerException once get() dereferences it.
   */
  public static InMemoryDataSource_Factory create(Provider<DeferredFactory> deferredFactoryProvider) {
    return new InMemoryDataSource_Factory(deferredFactoryProvider);
  }

  public static InMemoryDataSource newInstance(DeferredFactory deferredFactory) {
    return new InMemoryDataSource(deferredFactory);
  }
}
