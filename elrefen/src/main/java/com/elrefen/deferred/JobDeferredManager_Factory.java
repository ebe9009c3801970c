/*
 * Builds JobDeferredManager instances for Dagger from three Providers. get() pulls one value from
 * each provider and passes them to newInstance, which calls the constructor, so every get() yields
 * a new manager. Whether the dependencies themselves are shared depends on the providers. create()
 * only wraps the providers.
 */
package com.elrefen.deferred;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;

import javax.inject.Provider;

public final class JobDeferredManager_Factory implements Factory<JobDeferredManager> {
  public final Provider<ExecutorProvider> executorProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public JobDeferredManager_Factory(final Provider<ExecutorProvider> executorProvider,
                                    final Provider<DeferredFactory> deferredFactoryProvider,
                                    final Provider<JobDispatcher> jobDispatcherProvider) {

    this.executorProvider = executorProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public JobDeferredManager get() {
    // Provider values are fetched when get() runs, not in the constructor, so each manager
    // receives whatever the providers hand out at that moment.
    return newInstance(executorProvider.get(), deferredFactoryProvider.get(), jobDispatcherProvider.get());
  }

  public static JobDeferredManager_Factory create(final Provider<ExecutorProvider> executorProvider,
                                                  final Provider<DeferredFactory> deferredFactoryProvider,
                                                  final Provider<JobDispatcher> jobDispatcherProvider) {

    return new JobDeferredManager_Factory(executorProvider, deferredFactoryProvider, jobDispatcherProvider);
  }

  /**
   * Argument order matches the JobDeferredManager constructor: executor provider, deferred
   * factory, dispatcher.
   */
  public static JobDeferredManager newInstance(final ExecutorProvider executorProvider,
      final DeferredFactory deferredFactory,
      final JobDispatcher jobDispatcher) {
    return new JobDeferredManager(executorProvider, deferredFactory, jobDispatcher);
  }
}
