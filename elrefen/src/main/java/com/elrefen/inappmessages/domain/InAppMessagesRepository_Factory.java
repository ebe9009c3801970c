/*
 * Assembles InAppMessagesRepository for dependency injection from eight collaborators, each held
 * as a provider in a public field. Construction only records the providers. get resolves all eight
 * in field order and passes them by position to newInstance, which calls the repository
 * constructor. The field order, get's argument list, create's parameters and newInstance's
 * parameters therefore all line up. Every get call yields a new repository.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.inappmessages.domain.datasource.ExternalDataSourceHandler;
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory;
import com.elrefen.inappmessages.domain.datasource.InMemoryDataSource;
import com.elrefen.inappmessages.network.InAppMessagesApiClient;
import com.elrefen.inappmessages.storage.InAppMessagesStorage;

import javax.inject.Provider;

public final class InAppMessagesRepository_Factory implements Factory<InAppMessagesRepository> {
  public final Provider<InAppMessagesStorage> storageProvider;

  public final Provider<InAppMessagesApiClient> apiClientProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<InMemoryDataSource> inMemoryDataSourceProvider;

  public final Provider<ExternalDataSourceHandler> externalDataSourceHandlerProvider;

  public final Provider<InAppMessagesImagePreloader> imagePreloaderProvider;

  public final Provider<InAppMessageIdFactory> messageIdFactoryProvider;

  /**
   * Only assigns the eight providers and asks none of them for a value, so a provider that cannot
   * yet supply an instance does not fail until get runs.
   */
  public InAppMessagesRepository_Factory(Provider<InAppMessagesStorage> storageProvider,
      Provider<InAppMessagesApiClient> apiClientProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<InMemoryDataSource> inMemoryDataSourceProvider,
      Provider<ExternalDataSourceHandler> externalDataSourceHandlerProvider,
      Provider<InAppMessagesImagePreloader> imagePreloaderProvider,
      Provider<InAppMessageIdFactory> messageIdFactoryProvider) {
    this.storageProvider = storageProvider;
    this.apiClientProvider = apiClientProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.inMemoryDataSourceProvider = inMemoryDataSourceProvider;
    this.externalDataSourceHandlerProvider = externalDataSourceHandlerProvider;
    this.imagePreloaderProvider = imagePreloaderProvider;
    this.messageIdFactoryProvider = messageIdFactoryProvider;
  }

  @Override
  public InAppMessagesRepository get() {
    // Providers are called left to right, storage first and message-id factory last. If one
    // throws, the providers after it are never called and no repository is built. All eight
    // parameter types are distinct, so passing them in the wrong order fails to compile instead of
    // silently mixing them up.
    return newInstance(storageProvider.get(), apiClientProvider.get(), deferredFactoryProvider.get(), jobDispatcherProvider.get(), inMemoryDataSourceProvider.get(), externalDataSourceHandlerProvider.get(), imagePreloaderProvider.get(), messageIdFactoryProvider.get());
  }

  public static InAppMessagesRepository_Factory create(Provider<InAppMessagesStorage> storageProvider,
      Provider<InAppMessagesApiClient> apiClientProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<InMemoryDataSource> inMemoryDataSourceProvider,
      Provider<ExternalDataSourceHandler> externalDataSourceHandlerProvider,
      Provider<InAppMessagesImagePreloader> imagePreloaderProvider,
      Provider<InAppMessageIdFactory> messageIdFactoryProvider) {
    // Gives the same result as calling the constructor with the same eight providers in the same
    // order.
    return new InAppMessagesRepository_Factory(storageProvider, apiClientProvider, deferredFactoryProvider, jobDispatcherProvider, inMemoryDataSourceProvider, externalDataSourceHandlerProvider, imagePreloaderProvider, messageIdFactoryProvider);
  }

  /**
   * Builds a repository from dependencies that are already resolved, with no provider involved.
   * get delegates here after resolving its providers.
   */
  public static InAppMessagesRepository newInstance(InAppMessagesStorage storage,
      InAppMessagesApiClient apiClient, DeferredFactory deferredFactory,
      JobDispatcher jobDispatcher, InMemoryDataSource inMemoryDataSource,
      ExternalDataSourceHandler externalDataSourceHandler,
      InAppMessagesImagePreloader imagePreloader, InAppMessageIdFactory messageIdFactory) {
    return new InAppMessagesRepository(storage, apiClient, deferredFactory, jobDispatcher, inMemoryDataSource, externalDataSourceHandler, imagePreloader, messageIdFactory);
  }
}
