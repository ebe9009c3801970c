/*
 * Dagger Factory for ExecutorProviderBasedOnJobDispatcher. It holds one provider for each of four
 * executors (UI, computation, disk and network). Each get resolves all four and passes them to
 * newInstance, which calls the constructor. The static create gives the same factory as the public
 * constructor.
 */
package com.elrefen.commons.promise.executor;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.executor.ComputationExecutor;
import com.elrefen.commons.concurrent.executor.DiskExecutor;
import com.elrefen.commons.concurrent.executor.NetworkExecutor;
import com.elrefen.commons.concurrent.executor.UIExecutor;

import javax.inject.Provider;

public final class ExecutorProviderBasedOnJobDispatcher_Factory implements Factory<ExecutorProviderBasedOnJobDispatcher> {
  /**
   * One provider per executor kind; none of them is called until get runs.
   */
  public final Provider<UIExecutor> uiExecutorProvider;

  public final Provider<ComputationExecutor> computationExecutorProvider;

  public final Provider<DiskExecutor> diskExecutorProvider;

  public final Provider<NetworkExecutor> networkExecutorProvider;

  public ExecutorProviderBasedOnJobDispatcher_Factory(Provider<UIExecutor> uiExecutorProvider, Provider<ComputationExecutor> computationExecutorProvider, Provider<DiskExecutor> diskExecutorProvider, Provider<NetworkExecutor> networkExecutorProvider) {
    this.uiExecutorProvider = uiExecutorProvider;
    this.computationExecutorProvider = computationExecutorProvider;
    this.diskExecutorProvider = diskExecutorProvider;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public ExecutorProviderBasedOnJobDispatcher get() {
    // The providers are resolved on every call in constructor argument order, UI first and network
    // last. Each get therefore returns a new instance built from whatever the providers supply at
    // that moment.
    return newInstance(uiExecutorProvider.get(), computationExecutorProvider.get(), diskExecutorProvider.get(), networkExecutorProvider.get());
  }

  public static ExecutorProviderBasedOnJobDispatcher_Factory create(Provider<UIExecutor> uiExecutorProvider, Provider<ComputationExecutor> computationExecutorProvider, Provider<DiskExecutor> diskExecutorProvider, Provider<NetworkExecutor> networkExecutorProvider) {
    return new ExecutorProviderBasedOnJobDispatcher_Factory(uiExecutorProvider, computationExecutorProvider, diskExecutorProvider, networkExecutorProvider);
  }

  /**
   * Lets callers build an instance from executors they already hold, bypassing the providers; the
   * arguments go to the constructor in the same order.
   */
  public static ExecutorProviderBasedOnJobDispatcher newInstance(UIExecutor uiExecutor, ComputationExecutor computationExecutor, DiskExecutor diskExecutor, NetworkExecutor networkExecutor) {
    return new ExecutorProviderBasedOnJobDispatcher(uiExecutor, computationExecutor, diskExecutor, networkExecutor);
  }
}
