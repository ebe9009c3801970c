/*
 * Dagger factory for SharedPreferencesPhoneVerificationSessionConfigStorage. It keeps providers
 * for the DeferredFactory, the JobDispatcher and the KeyValueStorage, and get() resolves all three
 * in that order and passes them to newInstance. Each get() therefore yields a new storage object,
 * while any sharing of the underlying store depends on what the KeyValueStorage provider returns.
 */
package com.elrefen.messenger.config.storage;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class SharedPreferencesPhoneVerificationSessionConfigStorage_Factory implements Factory<SharedPreferencesPhoneVerificationSessionConfigStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public SharedPreferencesPhoneVerificationSessionConfigStorage_Factory(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public SharedPreferencesPhoneVerificationSessionConfigStorage get() {
    return newInstance(deferredFactoryProvider.get(), jobDispatcherProvider.get(), keyValueStorageProvider.get());
  }

  /**
   * Builds the factory around the three providers without resolving them; resolution waits for
   * get().
   */
  public static SharedPreferencesPhoneVerificationSessionConfigStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new SharedPreferencesPhoneVerificationSessionConfigStorage_Factory(deferredFactoryProvider, jobDispatcherProvider, keyValueStorageProvider);
  }

  /**
   * Constructs the storage from already resolved dependencies, the same path get() takes after
   * calling the providers.
   */
  public static SharedPreferencesPhoneVerificationSessionConfigStorage newInstance(
      DeferredFactory deferredFactory, JobDispatcher jobDispatcher, KeyValueStorage keyValueStorage) {
    return new SharedPreferencesPhoneVerificationSessionConfigStorage(deferredFactory, jobDispatcher, keyValueStorage);
  }
}
