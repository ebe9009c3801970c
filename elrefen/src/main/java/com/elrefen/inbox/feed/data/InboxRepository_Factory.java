/*
 * Builds InboxRepository objects for the Dagger injection library. The constructor only stores six
 * Provider handles. Each get() call resolves all six and passes the results to newInstance, which
 * calls the InboxRepository constructor. create is the static way to wire the factory from
 * providers, and newInstance serves callers that already hold resolved objects.
 */
package com.elrefen.inbox.feed.data;

import dagger.internal.Factory;

import com.elrefen.inbox.feed.data.api.InboxApiClient;
import com.elrefen.inbox.feed.data.cache.InboxCache;
import com.elrefen.inbox.feed.data.db.InboxStorage;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class InboxRepository_Factory implements Factory<InboxRepository> {
  /**
   * Providers are kept instead of values, so each get() looks every dependency up again; whether
   * that gives a shared or fresh object depends on how each provider is bound.
   */
  public final Provider<InboxApiClient> apiClientProvider;

  public final Provider<InboxStorage> storageProvider;

  public final Provider<InboxCache> cacheProvider;

  public final Provider<TimeProvider> timeProvider;

  public final Provider<ConnectionMonitor> connectionMonitorProvider;

  public final Provider<NotificationDOToDomainMapper> notificationMapperProvider;

  /**
   * Nothing is resolved here, so building the factory has no side effects on the dependencies.
   */
  public InboxRepository_Factory(
      Provider<InboxApiClient> apiClientProvider,
      Provider<InboxStorage> storageProvider,
      Provider<InboxCache> cacheProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<NotificationDOToDomainMapper> notificationMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.timeProvider = timeProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.notificationMapperProvider = notificationMapperProvider;
  }

  @Override
  public InboxRepository get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order; if
    // one throws, the later ones are never called and no repository is built.
    return newInstance(
        apiClientProvider.get(),
        storageProvider.get(),
        cacheProvider.get(),
        timeProvider.get(),
        connectionMonitorProvider.get(),
        notificationMapperProvider.get());
  }

  public static InboxRepository_Factory create(
      Provider<InboxApiClient> apiClientProvider,
      Provider<InboxStorage> storageProvider,
      Provider<InboxCache> cacheProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<NotificationDOToDomainMapper> notificationMapperProvider) {
    return new InboxRepository_Factory(apiClientProvider, storageProvider, cacheProvider, timeProvider, connectionMonitorProvider, notificationMapperProvider);
  }

  /**
   * Parameter order must match the InboxRepository constructor; each call creates a new
   * repository, even when the arguments are the same.
   */
  public static InboxRepository newInstance(
      InboxApiClient apiClient,
      InboxStorage storage,
      InboxCache cache,
      TimeProvider timeProvider,
      ConnectionMonitor connectionMonitor,
      NotificationDOToDomainMapper notificationMapper) {
    return new InboxRepository(apiClient, storage, cache, timeProvider, connectionMonitor, notificationMapper);
  }
}
