/*
 * Turns a ComputationExecutor into a CoroutineDispatcher by passing it to
 * CoroutinesModule.providesDefaultDispatcher. The executor comes from its provider on each get,
 * and the module's result is null-checked before being returned.
 */
package com.elrefen.commons.coroutines;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.executor.ComputationExecutor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesDefaultDispatcherFactory
    implements Factory<CoroutineDispatcher> {
  public final CoroutinesModule module;

  public final Provider<ComputationExecutor> executorProvider;

  public CoroutinesModule_ProvidesDefaultDispatcherFactory(
      CoroutinesModule module, Provider<ComputationExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public CoroutineDispatcher get() {
    // When the executor comes from ComputationExecutor_Factory, fetching it here does not yet
    // resolve a JobDispatcher, because that dependency is held lazily.
    return providesDefaultDispatcher(module, executorProvider.get());
  }

  public static CoroutinesModule_ProvidesDefaultDispatcherFactory create(
      CoroutinesModule module, Provider<ComputationExecutor> executorProvider) {
    return new CoroutinesModule_ProvidesDefaultDispatcherFactory(module, executorProvider);
  }

  public static CoroutineDispatcher providesDefaultDispatcher(
      CoroutinesModule instance, ComputationExecutor executor) {
    // A null from the module method becomes a NullPointerException here instead of reaching code
    // that injects the dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultDispatcher(executor));
  }
}
