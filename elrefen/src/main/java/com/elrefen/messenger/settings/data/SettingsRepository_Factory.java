/*
 * Dagger factory for SettingsRepository, built from six providers: settings storage, a deferred
 * factory, the sync use cases with and without retry, the job dispatcher and a time provider. The
 * factory stores the providers and resolves nothing when built. Every get() asks each provider
 * once, in constructor order, and calls newInstance, which runs the repository constructor. So
 * each get() yields a new repository, and that constructor also asks the job dispatcher for a
 * timer. create() is the static form of the constructor.
 */
package com.elrefen.messenger.settings.data;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.settings.data.database.storage.SettingsStorage;
import com.elrefen.messenger.settings.usecase.SyncSettingsWithRetry;
import com.elrefen.messenger.settings.usecase.SyncSettingsWithoutRetry;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  public final Provider<SettingsStorage> storageProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<SyncSettingsWithoutRetry> syncSettingsWithoutRetryProvider;

  public final Provider<SyncSettingsWithRetry> syncSettingsWithRetryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  /**
   * Holds a Provider, not a TimeProvider; the value comes from its get().
   */
  public final Provider<TimeProvider> timeProvider;

  public SettingsRepository_Factory(
      Provider<SettingsStorage> storageProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<SyncSettingsWithoutRetry> syncSettingsWithoutRetryProvider,
      Provider<SyncSettingsWithRetry> syncSettingsWithRetryProvider,
      Provider<JobDispatcher> jobDispatcherProvider, Provider<TimeProvider> timeProvider) {
    this.storageProvider = storageProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.syncSettingsWithoutRetryProvider = syncSettingsWithoutRetryProvider;
    this.syncSettingsWithRetryProvider = syncSettingsWithRetryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public SettingsRepository get() {
    return newInstance(
        storageProvider.get(),
        deferredFactoryProvider.get(),
        syncSettingsWithoutRetryProvider.get(),
        syncSettingsWithRetryProvider.get(),
        jobDispatcherProvider.get(),
        timeProvider.get());
  }

  public static SettingsRepository_Factory create(
      Provider<SettingsStorage> storageProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<SyncSettingsWithoutRetry> syncSettingsWithoutRetryProvider,
      Provider<SyncSettingsWithRetry> syncSettingsWithRetryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<TimeProvider> timeProvider) {
    return new SettingsRepository_Factory(
        storageProvider,
        deferredFactoryProvider,
        syncSettingsWithoutRetryProvider,
        syncSettingsWithRetryProvider,
        jobDispatcherProvider,
        timeProvider);
  }

  /**
   * Callable directly with resolved dependencies. The order follows the repository constructor,
   * which takes the job dispatcher before the time provider.
   */
  public static SettingsRepository newInstance(
      SettingsStorage storage,
      DeferredFactory deferredFactory,
      SyncSettingsWithoutRetry syncSettingsWithoutRetry,
      SyncSettingsWithRetry syncSettingsWithRetry,
      JobDispatcher jobDispatcher,
      TimeProvider timeProvider) {
    return new SettingsRepository(
        storage,
        deferredFactory,
        syncSettingsWithoutRetry,
        syncSettingsWithRetry,
        jobDispatcher,
        timeProvider);
  }
}
