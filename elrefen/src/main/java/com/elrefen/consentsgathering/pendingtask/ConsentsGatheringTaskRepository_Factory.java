/*
 * Builds ConsentsGatheringTaskRepository objects for Dagger around a DeferredFactory. create only
 * captures the provider; the DeferredFactory is obtained inside get() and handed to newInstance,
 * which is the single call site of the repository constructor.
 */
package com.elrefen.consentsgathering.pendingtask;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class ConsentsGatheringTaskRepository_Factory implements Factory<ConsentsGatheringTaskRepository> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public ConsentsGatheringTaskRepository_Factory(
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public ConsentsGatheringTaskRepository get() {
    // Each call yields a distinct repository instance.
    return newInstance(deferredFactoryProvider.get());
  }

  public static ConsentsGatheringTaskRepository_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new ConsentsGatheringTaskRepository_Factory(deferredFactoryProvider);
  }

  public static ConsentsGatheringTaskRepository newInstance(DeferredFactory deferredFactory) {
    return new ConsentsGatheringTaskRepository(deferredFactory);
  }
}
