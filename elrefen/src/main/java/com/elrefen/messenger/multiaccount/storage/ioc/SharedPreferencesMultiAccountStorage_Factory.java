/*
 * Dagger factory for SharedPreferencesMultiAccountStorage. It holds one provider per constructor
 * argument and builds a new storage from their current values on each get.
 */
package com.elrefen.messenger.multiaccount.storage.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link SharedPreferencesMultiAccountStorage}
 */
public final class SharedPreferencesMultiAccountStorage_Factory
        implements Factory<SharedPreferencesMultiAccountStorage> {
  /**
   * The three providers follow the constructor's parameter order and are read only inside get.
   */
  public final Provider<SharedPreferencesKeyValueStorage> storageProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public SharedPreferencesMultiAccountStorage_Factory(
      Provider<SharedPreferencesKeyValueStorage> storageProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    this.storageProvider = storageProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  /**
   * Asks each provider once per call and passes the values in constructor order. Nothing is
   * cached, so every call yields a separate storage object with its own lock.
   */
  @Override
  public SharedPreferencesMultiAccountStorage get() {
    return newInstance(
        storageProvider.get(), deferredFactoryProvider.get(), jobDispatcherProvider.get());
  }

  /**
   * Static way to build the factory. It only wraps the given providers and does not call them.
   */
  public static SharedPreferencesMultiAccountStorage_Factory create(
      Provider<SharedPreferencesKeyValueStorage> storageProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    return new SharedPreferencesMultiAccountStorage_Factory(
        storageProvider, deferredFactoryProvider, jobDispatcherProvider);
  }

  /**
   * Proxies {@link SharedPreferencesMultiAccountStorage#SharedPreferencesMultiAccountStorage}.
   */
  public static SharedPreferencesMultiAccountStorage newInstance(
      SharedPreferencesKeyValueStorage preferences,
      DeferredFactory deferredFactory,
      JobDispatcher jobDispatcher) {
    // Lets callers that already hold all three dependencies build the storage without going
    // through providers.
    return new SharedPreferencesMultiAccountStorage(preferences, deferredFactory, jobDispatcher);
  }
}
