/*
 * Creates a DeferredFactory from the ExecutorProvider its provider yields, asking that provider
 * once per get. create wraps a provider in a new factory, and newInstance builds directly from an
 * executor provider already at hand.
 */
package com.elrefen.deferred;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeferredFactory_Factory implements Factory<DeferredFactory> {
  public final Provider<ExecutorProvider> executorProvider;

  public DeferredFactory_Factory(Provider<ExecutorProvider> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public DeferredFactory get() {
    return newInstance(executorProvider.get());
  }

  public static DeferredFactory_Factory create(Provider<ExecutorProvider> executorProvider) {
    return new DeferredFactory_Factory(executorProvider);
  }

  public static DeferredFactory newInstance(ExecutorProvider executorProvider) {
    return new DeferredFactory(executorProvider);
  }
}
