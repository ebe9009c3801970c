/*
 * Dagger factory that builds a PromiseBackOffDispatcher from a JobDispatcher and a
 * DeferredFactory. It keeps both providers and asks them again on every get. Each call therefore
 * builds a new dispatcher from whatever instances the providers return at that moment.
 */
package com.elrefen.commons;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class PromiseBackOffDispatcher_Factory implements Factory<PromiseBackOffDispatcher> {
  public final Provider<JobDispatcher> jobDispatcherProvider;
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public PromiseBackOffDispatcher_Factory(
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public PromiseBackOffDispatcher get() {
    // Providers are read in constructor order, job dispatcher first and then deferred factory, and
    // passed straight to newInstance.
    return newInstance(jobDispatcherProvider.get(), deferredFactoryProvider.get());
  }

  public static PromiseBackOffDispatcher_Factory create(
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new PromiseBackOffDispatcher_Factory(jobDispatcherProvider, deferredFactoryProvider);
  }

  /**
   * Lets callers build the dispatcher from ready values without going through providers.
   */
  public static PromiseBackOffDispatcher newInstance(
      JobDispatcher jobDispatcher,
      DeferredFactory deferredFactory) {
    return new PromiseBackOffDispatcher(jobDispatcher, deferredFactory);
  }
}
