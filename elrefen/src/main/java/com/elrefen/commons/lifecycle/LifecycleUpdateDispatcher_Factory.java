/*
 * Creates LifecycleUpdateDispatcher instances, each given the DeferredFactory that the provider
 * returns when get is called.
 */
package com.elrefen.commons.lifecycle;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class LifecycleUpdateDispatcher_Factory implements Factory<LifecycleUpdateDispatcher> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public LifecycleUpdateDispatcher_Factory(Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public LifecycleUpdateDispatcher get() {
    // The DeferredFactory is resolved eagerly on every call, unlike the executors' lazy
    // JobDispatcher. Nothing is cached here, so repeated calls build separate dispatchers.
    return newInstance(deferredFactoryProvider.get());
  }

  public static LifecycleUpdateDispatcher_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new LifecycleUpdateDispatcher_Factory(deferredFactoryProvider);
  }

  /**
   * Static path for callers that already hold a DeferredFactory and want to skip the provider.
   */
  public static LifecycleUpdateDispatcher newInstance(DeferredFactory deferredFactory) {
    return new LifecycleUpdateDispatcher(deferredFactory);
  }
}
