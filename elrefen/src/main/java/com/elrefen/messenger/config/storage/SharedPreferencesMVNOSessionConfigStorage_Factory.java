/*
 * Dagger factory for SharedPreferencesMVNOSessionConfigStorage that holds one provider per
 * constructor argument. get() resolves all four providers in constructor order and passes the
 * results to newInstance, so each call builds a new storage. Whether those storages share a job
 * dispatcher, key-value store or Json depends on what the providers return.
 */
package com.elrefen.messenger.config.storage;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.json.Json;

import javax.inject.Provider;

public final class SharedPreferencesMVNOSessionConfigStorage_Factory implements Factory<SharedPreferencesMVNOSessionConfigStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<SharedPreferencesKeyValueStorage> keyValueStorageProvider;

  public final Provider<Json> jsonProvider;

  public SharedPreferencesMVNOSessionConfigStorage_Factory(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<SharedPreferencesKeyValueStorage> keyValueStorageProvider,
      Provider<Json> jsonProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SharedPreferencesMVNOSessionConfigStorage get() {
    return newInstance(deferredFactoryProvider.get(), jobDispatcherProvider.get(), keyValueStorageProvider.get(), jsonProvider.get());
  }

  /**
   * Wraps the four providers in a new factory without resolving any of them; nothing is read from
   * them until get().
   */
  public static SharedPreferencesMVNOSessionConfigStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<SharedPreferencesKeyValueStorage> keyValueStorageProvider,
      Provider<Json> jsonProvider) {
    return new SharedPreferencesMVNOSessionConfigStorage_Factory(deferredFactoryProvider, jobDispatcherProvider, keyValueStorageProvider, jsonProvider);
  }

  /**
   * Builds the storage directly from resolved dependencies, bypassing the providers; get() routes
   * through here.
   */
  public static SharedPreferencesMVNOSessionConfigStorage newInstance(
      DeferredFactory deferredFactory, JobDispatcher jobDispatcher,
      SharedPreferencesKeyValueStorage keyValueStorage, Json json) {
    return new SharedPreferencesMVNOSessionConfigStorage(deferredFactory, jobDispatcher, keyValueStorage, json);
  }
}
