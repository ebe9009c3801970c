/*
 * Builds GetPendingTaskToExecuteInteractor for the dependency graph from three providers: business
 * logic, DeferredFactory and DeferredManager. The create method only records the providers. The
 * get method resolves all three in the constructor's parameter order and passes them to
 * newInstance, so each call makes a new interactor.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.pendingtasks.PendingTasksBusinessLogic;

import javax.inject.Provider;

public final class GetPendingTaskToExecuteInteractor_Factory
    implements Factory<GetPendingTaskToExecuteInteractor> {
  public final Provider<PendingTasksBusinessLogic> businessLogicProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<DeferredManager> deferredManagerProvider;

  public GetPendingTaskToExecuteInteractor_Factory(
      Provider<PendingTasksBusinessLogic> businessLogicProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<DeferredManager> deferredManagerProvider) {
    this.businessLogicProvider = businessLogicProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.deferredManagerProvider = deferredManagerProvider;
  }

  @Override
  public GetPendingTaskToExecuteInteractor get() {
    // All three providers are read eagerly, unlike the Lazy handle used in the
    // DeprioritizeFirstTask and MarkPendingTaskAsCompletedInteractor factories. The business logic
    // is therefore resolved when the interactor is created, not on first use.
    return newInstance(
        businessLogicProvider.get(), deferredFactoryProvider.get(), deferredManagerProvider.get());
  }

  public static GetPendingTaskToExecuteInteractor_Factory create(
      Provider<PendingTasksBusinessLogic> businessLogicProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<DeferredManager> deferredManagerProvider) {
    return new GetPendingTaskToExecuteInteractor_Factory(
        businessLogicProvider, deferredFactoryProvider, deferredManagerProvider);
  }

  /**
   * Static path for callers that already hold the three values. It does no null checks and
   * forwards the values unchanged.
   */
  public static GetPendingTaskToExecuteInteractor newInstance(
      PendingTasksBusinessLogic businessLogic,
      DeferredFactory deferredFactory,
      DeferredManager deferredManager) {
    return new GetPendingTaskToExecuteInteractor(businessLogic, deferredFactory, deferredManager);
  }
}
