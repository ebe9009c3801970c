/*
 * Builds ApiBusinessEventsTracker objects for Dagger. get() takes a BusinessEventsApiClient and a
 * DeferredFactory from the two stored providers and passes them to the tracker constructor, so
 * each call yields a new tracker; whether those dependencies are shared between trackers depends
 * on how the providers are scoped.
 */
package com.elrefen.statistics.businessevents;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.statistics.businessevents.storage.BusinessEventsApiClient;

import javax.inject.Provider;

public final class ApiBusinessEventsTracker_Factory implements Factory<ApiBusinessEventsTracker> {
  public final Provider<BusinessEventsApiClient> clientProvider;

  public final Provider<DeferredFactory> factoryProvider;

  public ApiBusinessEventsTracker_Factory(Provider<BusinessEventsApiClient> clientProvider,
      Provider<DeferredFactory> factoryProvider) {
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ApiBusinessEventsTracker get() {
    // Java evaluates arguments left to right, so the client provider is queried before the
    // deferred-factory provider.
    return newInstance(clientProvider.get(), factoryProvider.get());
  }

  public static ApiBusinessEventsTracker_Factory create(
      Provider<BusinessEventsApiClient> clientProvider, Provider<DeferredFactory> factoryProvider) {
    return new ApiBusinessEventsTracker_Factory(clientProvider, factoryProvider);
  }

  public static ApiBusinessEventsTracker newInstance(BusinessEventsApiClient client,
      DeferredFactory factory) {
    return new ApiBusinessEventsTracker(client, factory);
  }
}
