/*
 * Maps a DiskExecutor onto a CoroutineDispatcher through CoroutinesModule.providesDiskDispatcher,
 * reading the executor from its provider each time get is invoked. The module reference is fixed
 * at construction.
 */
package com.elrefen.commons.coroutines;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.executor.DiskExecutor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesDiskDispatcherFactory
    implements Factory<CoroutineDispatcher> {
  public final CoroutinesModule module;

  public final Provider<DiskExecutor> executorProvider;

  public CoroutinesModule_ProvidesDiskDispatcherFactory(
      CoroutinesModule module, Provider<DiskExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public CoroutineDispatcher get() {
    // No caching happens here: two get calls make two module calls, and whether they share an
    // executor depends on how executorProvider is scoped.
    return providesDiskDispatcher(module, executorProvider.get());
  }

  public static CoroutinesModule_ProvidesDiskDispatcherFactory create(
      CoroutinesModule module, Provider<DiskExecutor> executorProvider) {
    return new CoroutinesModule_ProvidesDiskDispatcherFactory(module, executorProvider);
  }

  public static CoroutineDispatcher providesDiskDispatcher(
      CoroutinesModule instance, DiskExecutor executor) {
    // Rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDiskDispatcher(executor));
  }
}
