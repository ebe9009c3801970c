/*
 * Dagger factory for SharedPreferencesPhotosSessionConfigStorage, holding providers for the
 * DeferredFactory, JobDispatcher, SharedPreferencesKeyValueStorage and Utils. get() resolves the
 * four in that order on every call and hands them to newInstance, so each call builds a fresh
 * storage. Whether two storages write to the same preferences depends on the key-value storage
 * provider.
 */
package com.elrefen.messenger.config.storage;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.Utils;

import javax.inject.Provider;

public final class SharedPreferencesPhotosSessionConfigStorage_Factory implements Factory<SharedPreferencesPhotosSessionConfigStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<SharedPreferencesKeyValueStorage> keyValueStorageProvider;

  /**
   * Supplies the helper that converts the max photo size between an int array and a string.
   */
  public final Provider<Utils> utilsProvider;

  public SharedPreferencesPhotosSessionConfigStorage_Factory(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<SharedPreferencesKeyValueStorage> keyValueStorageProvider,
      Provider<Utils> utilsProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public SharedPreferencesPhotosSessionConfigStorage get() {
    return newInstance(deferredFactoryProvider.get(), jobDispatcherProvider.get(), keyValueStorageProvider.get(), utilsProvider.get());
  }

  /**
   * Static constructor for the factory; the providers are only stored here and not called until
   * get().
   */
  public static SharedPreferencesPhotosSessionConfigStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<SharedPreferencesKeyValueStorage> keyValueStorageProvider,
      Provider<Utils> utilsProvider) {
    return new SharedPreferencesPhotosSessionConfigStorage_Factory(deferredFactoryProvider, jobDispatcherProvider, keyValueStorageProvider, utilsProvider);
  }

  /**
   * Builds the storage straight from resolved dependencies; get() goes through this same method
   * after resolving its providers.
   */
  public static SharedPreferencesPhotosSessionConfigStorage newInstance(
      DeferredFactory deferredFactory, JobDispatcher jobDispatcher,
      SharedPreferencesKeyValueStorage keyValueStorage, Utils utils) {
    return new SharedPreferencesPhotosSessionConfigStorage(deferredFactory, jobDispatcher, keyValueStorage, utils);
  }
}
