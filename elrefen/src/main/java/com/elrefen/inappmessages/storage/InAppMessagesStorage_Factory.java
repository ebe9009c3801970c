/*
 * Creates InAppMessagesStorage objects from providers of a key-value store, a job dispatcher and a
 * deferred factory. The three providers are kept unresolved until get, which fetches each in that
 * order and passes them to newInstance, so a new storage object results from every get call.
 */
package com.elrefen.inappmessages.storage;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InAppMessagesStorage_Factory implements Factory<InAppMessagesStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InAppMessagesStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InAppMessagesStorage get() {
    // No caching happens here, so two get calls give two storage objects over whatever key-value
    // store the provider returns; any sharing of state has to come from the provider's own
    // binding.
    return newInstance(keyValueStorageProvider.get(), jobDispatcherProvider.get(), deferredFactoryProvider.get());
  }

  public static InAppMessagesStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new InAppMessagesStorage_Factory(keyValueStorageProvider, jobDispatcherProvider, deferredFactoryProvider);
  }

  public static InAppMessagesStorage newInstance(KeyValueStorage keyValueStorage,
      JobDispatcher jobDispatcher, DeferredFactory deferredFactory) {
    return new InAppMessagesStorage(keyValueStorage, jobDispatcher, deferredFactory);
  }
}
