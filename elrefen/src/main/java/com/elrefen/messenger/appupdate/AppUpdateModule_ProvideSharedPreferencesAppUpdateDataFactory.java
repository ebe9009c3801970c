/*
 * Builds the SharedPreferencesAppUpdateDataStorage for app update data from three dependencies: a
 * KeyValueStorage, a DeferredFactory and a JobDispatcher. get() resolves each provider and passes
 * the values to the static provideSharedPreferencesAppUpdateData. That method calls the storage
 * constructor and rejects a null result. The AppUpdateRepository factory receives this storage
 * type through one of its own providers.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.storage.ioc.SharedPreferencesAppUpdateDataStorage;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.deferred.DeferredFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideSharedPreferencesAppUpdateDataFactory implements Factory<SharedPreferencesAppUpdateDataStorage> {
  public final AppUpdateModule module;

  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public AppUpdateModule_ProvideSharedPreferencesAppUpdateDataFactory(AppUpdateModule module,
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    // Only stores references. The three providers are not consulted until get() runs.
    this.module = module;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public SharedPreferencesAppUpdateDataStorage get() {
    // Each call constructs a separate storage object from freshly requested dependencies.
    return provideSharedPreferencesAppUpdateData(module, keyValueStorageProvider.get(), deferredFactoryProvider.get(), jobDispatcherProvider.get());
  }

  public static AppUpdateModule_ProvideSharedPreferencesAppUpdateDataFactory create(
      AppUpdateModule module, Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    return new AppUpdateModule_ProvideSharedPreferencesAppUpdateDataFactory(module, keyValueStorageProvider, deferredFactoryProvider, jobDispatcherProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the storage with the same null
   * check, without a factory instance.
   */
  public static SharedPreferencesAppUpdateDataStorage provideSharedPreferencesAppUpdateData(
      AppUpdateModule instance, KeyValueStorage keyValueStorage, DeferredFactory deferredFactory,
      JobDispatcher jobDispatcher) {
    // Arguments reach the constructor in the order key-value storage, deferred factory, job
    // dispatcher. checkNotNullFromProvides throws NullPointerException if the result is null.
    return Preconditions.checkNotNullFromProvides(new SharedPreferencesAppUpdateDataStorage(keyValueStorage, deferredFactory, jobDispatcher));
  }
}
