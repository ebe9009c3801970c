/*
 * Wraps a NetworkExecutor as a CoroutineDispatcher by calling
 * CoroutinesModule.providesNetworkDispatcher, with the executor drawn from its provider on every
 * get. It follows the same pattern as the disk and default factories: module plus executor
 * provider in, null-checked dispatcher out.
 */
package com.elrefen.commons.coroutines;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.executor.NetworkExecutor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesNetworkDispatcherFactory
    implements Factory<CoroutineDispatcher> {
  public final CoroutinesModule module;

  public final Provider<NetworkExecutor> executorProvider;

  public CoroutinesModule_ProvidesNetworkDispatcherFactory(
      CoroutinesModule module, Provider<NetworkExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public CoroutineDispatcher get() {
    // The provider is read inside get, not in the constructor, so creating this factory does not
    // itself bring a NetworkExecutor into existence.
    return providesNetworkDispatcher(module, executorProvider.get());
  }

  public static CoroutinesModule_ProvidesNetworkDispatcherFactory create(
      CoroutinesModule module, Provider<NetworkExecutor> executorProvider) {
    return new CoroutinesModule_ProvidesNetworkDispatcherFactory(module, executorProvider);
  }

  public static CoroutineDispatcher providesNetworkDispatcher(
      CoroutinesModule instance, NetworkExecutor executor) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkDispatcher(executor));
  }
}
