/*
 * Builds ExploreContentApiClient objects for Dagger. The three providers held in the fields are
 * read each time get runs, and their values go through newInstance to the client's constructor.
 * create only wraps the providers, so nothing is resolved until get is called.
 */
package com.elrefen.explore.content.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class ExploreContentApiClient_Factory implements Factory<ExploreContentApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<TimeProvider> timeProvider;

  public ExploreContentApiClient_Factory(Provider<ApiClient> apiClientProvider,
      Provider<DeferredFactory> deferredFactoryProvider, Provider<TimeProvider> timeProvider) {
    this.apiClientProvider = apiClientProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public ExploreContentApiClient get() {
    // Each call asks all three providers again, in constructor order, and newInstance always uses
    // new. Each get therefore returns a separate client, and the factory keeps no instance between
    // calls.
    return newInstance(apiClientProvider.get(), deferredFactoryProvider.get(), timeProvider.get());
  }

  public static ExploreContentApiClient_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<DeferredFactory> deferredFactoryProvider, Provider<TimeProvider> timeProvider) {
    return new ExploreContentApiClient_Factory(apiClientProvider, deferredFactoryProvider, timeProvider);
  }

  public static ExploreContentApiClient newInstance(ApiClient apiClient,
      DeferredFactory deferredFactory, TimeProvider timeProvider) {
    return new ExploreContentApiClient(apiClient, deferredFactory, timeProvider);
  }
}
