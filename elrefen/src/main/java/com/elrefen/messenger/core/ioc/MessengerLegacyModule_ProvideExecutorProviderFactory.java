/*
 * Binds ExecutorProviderBasedOnJobDispatcher to the ExecutorProvider interface for injection. The
 * component builds this factory through create() with the module and a provider of the concrete
 * type. Each get() resolves that concrete object and passes it through the static proxy to
 * MessengerLegacyModule.provideExecutorProvider, which returns it unchanged.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.promise.executor.ExecutorProviderBasedOnJobDispatcher;
import com.elrefen.deferred.ExecutorProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideExecutorProviderFactory
    implements Factory<ExecutorProvider> {
  public final MessengerLegacyModule module;

  public final Provider<ExecutorProviderBasedOnJobDispatcher>
      executorProviderBasedOnJobDispatcherProvider;

  public MessengerLegacyModule_ProvideExecutorProviderFactory(
      MessengerLegacyModule module,
      Provider<ExecutorProviderBasedOnJobDispatcher> executorProviderBasedOnJobDispatcherProvider) {
    this.module = module;
    this.executorProviderBasedOnJobDispatcherProvider = executorProviderBasedOnJobDispatcherProvider;
  }

  @Override
  public ExecutorProvider get() {
    // No instance is kept between calls; each get() asks the provider again.
    return provideExecutorProvider(module, executorProviderBasedOnJobDispatcherProvider.get());
  }

  public static MessengerLegacyModule_ProvideExecutorProviderFactory create(
      MessengerLegacyModule module,
      Provider<ExecutorProviderBasedOnJobDispatcher> executorProviderBasedOnJobDispatcherProvider) {
    return new MessengerLegacyModule_ProvideExecutorProviderFactory(
        module, executorProviderBasedOnJobDispatcherProvider);
  }

  /** Proxies {@link MessengerLegacyModule#provideExecutorProvider}. */
  public static ExecutorProvider provideExecutorProvider(
      MessengerLegacyModule instance,
      ExecutorProviderBasedOnJobDispatcher executorProviderBasedOnJobDispatcher) {
    // A null from the provider surfaces here as a NullPointerException thrown by
    // checkNotNullFromProvides, rather than later inside a consumer.
    return Preconditions.checkNotNullFromProvides(
        instance.provideExecutorProvider(executorProviderBasedOnJobDispatcher));
  }
}
