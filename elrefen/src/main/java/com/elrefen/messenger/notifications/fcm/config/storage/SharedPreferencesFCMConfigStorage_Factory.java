/*
 * Creates SharedPreferencesFCMConfigStorage instances for Dagger from three providers, one per
 * constructor argument. get() resolves the providers in the constructor's parameter order and
 * hands the values to newInstance. create and newInstance let callers build the factory, or the
 * storage, directly.
 */
package com.elrefen.messenger.notifications.fcm.config.storage;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class SharedPreferencesFCMConfigStorage_Factory implements Factory<SharedPreferencesFCMConfigStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<KeyValueStorage> keyValueStorageProvider;

  /**
   * Providers are stored as given, with no null check here, and are not resolved until get() is
   * called.
   */
  public SharedPreferencesFCMConfigStorage_Factory(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public SharedPreferencesFCMConfigStorage get() {
    // Each provider's get() runs on every call: DeferredFactory first, then JobDispatcher, then
    // KeyValueStorage. An exception from any of them means no storage is built.
    return newInstance(deferredFactoryProvider.get(), jobDispatcherProvider.get(), keyValueStorageProvider.get());
  }

  public static SharedPreferencesFCMConfigStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new SharedPreferencesFCMConfigStorage_Factory(deferredFactoryProvider, jobDispatcherProvider, keyValueStorageProvider);
  }

  public static SharedPreferencesFCMConfigStorage newInstance(DeferredFactory deferredFactory,
      JobDispatcher jobDispatcher, KeyValueStorage keyValueStorage) {
    return new SharedPreferencesFCMConfigStorage(deferredFactory, jobDispatcher, keyValueStorage);
  }
}
