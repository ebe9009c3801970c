/*
 * Supplies the PendingTaskApiClient binding by asking PendingTaskExternalModule to turn a
 * PendingTasksApiClientImpl into the interface type. The module instance is held directly, while
 * the implementation comes from a provider that is resolved on each get.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.pendingtasks.network.PendingTaskApiClient;
import com.elrefen.pendingtasks.network.PendingTasksApiClientImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingTaskExternalModule_ProvidePendingTaskApiClientFactory
    implements Factory<PendingTaskApiClient> {
  public final PendingTaskExternalModule module;

  public final Provider<PendingTasksApiClientImpl> implProvider;

  public PendingTaskExternalModule_ProvidePendingTaskApiClientFactory(
      PendingTaskExternalModule module, Provider<PendingTasksApiClientImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PendingTaskApiClient get() {
    // The implementation is resolved before the module method runs, so any failure while building
    // it surfaces here rather than inside the module.
    return providePendingTaskApiClient(module, implProvider.get());
  }

  public static PendingTaskExternalModule_ProvidePendingTaskApiClientFactory create(
      PendingTaskExternalModule module, Provider<PendingTasksApiClientImpl> implProvider) {
    return new PendingTaskExternalModule_ProvidePendingTaskApiClientFactory(module, implProvider);
  }

  public static PendingTaskApiClient providePendingTaskApiClient(
      PendingTaskExternalModule instance, PendingTasksApiClientImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this factory never hands out a null client.
    return Preconditions.checkNotNullFromProvides(
        instance.providePendingTaskApiClient(impl));
  }
}
