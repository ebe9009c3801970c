/*
 * Builds PendingTasksBusinessLogic objects from six dependencies: a TimeProvider, a
 * PendingTasksRepository, a JobDispatcher, a DeferredFactory, a GetVersionCode and a map from
 * String keys to PendingTask values. The constructor and create only store one provider for each
 * dependency. get resolves all six in that order and forwards them to newInstance, which calls the
 * constructor, so each get builds a new object.
 */
package com.elrefen.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.pendingtasks.domain.PendingTask;
import com.elrefen.pendingtasks.domain.PendingTasksRepository;

import java.util.Map;

import javax.inject.Provider;

public final class PendingTasksBusinessLogic_Factory implements Factory<PendingTasksBusinessLogic> {
  /**
   * This field holds the provider of the TimeProvider, not a TimeProvider itself; get calls it to
   * obtain one.
   */
  public final Provider<TimeProvider> timeProvider;

  public final Provider<PendingTasksRepository> repositoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<GetVersionCode> versionCodeProvider;

  /**
   * The whole map comes from a single get call on this provider; the factory neither filters nor
   * reads its entries.
   */
  public final Provider<Map<String, PendingTask>> pendingTasksMapProvider;

  public PendingTasksBusinessLogic_Factory(
      Provider<TimeProvider> timeProvider,
      Provider<PendingTasksRepository> repositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<GetVersionCode> versionCodeProvider,
      Provider<Map<String, PendingTask>> pendingTasksMapProvider) {
    this.timeProvider = timeProvider;
    this.repositoryProvider = repositoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.pendingTasksMapProvider = pendingTasksMapProvider;
  }

  @Override
  public PendingTasksBusinessLogic get() {
    // Each call makes six lookups, in the order of the constructor's parameters; if any provider
    // throws, construction stops before the object exists.
    return newInstance(
        timeProvider.get(),
        repositoryProvider.get(),
        jobDispatcherProvider.get(),
        deferredFactoryProvider.get(),
        versionCodeProvider.get(),
        pendingTasksMapProvider.get());
  }

  public static PendingTasksBusinessLogic_Factory create(
      Provider<TimeProvider> timeProvider,
      Provider<PendingTasksRepository> repositoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<GetVersionCode> versionCodeProvider,
      Provider<Map<String, PendingTask>> pendingTasksMapProvider) {
    // Only stores the providers, so no dependency is resolved until get runs.
    return new PendingTasksBusinessLogic_Factory(timeProvider, repositoryProvider, jobDispatcherProvider, deferredFactoryProvider, versionCodeProvider, pendingTasksMapProvider);
  }

  public static PendingTasksBusinessLogic newInstance(
      TimeProvider timeProvider,
      PendingTasksRepository repository,
      JobDispatcher jobDispatcher,
      DeferredFactory deferredFactory,
      GetVersionCode versionCode,
      Map<String, PendingTask> pendingTasksMap) {
    return new PendingTasksBusinessLogic(timeProvider, repository, jobDispatcher, deferredFactory, versionCode, pendingTasksMap);
  }
}
