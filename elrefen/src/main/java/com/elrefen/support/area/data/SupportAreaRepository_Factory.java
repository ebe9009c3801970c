/*
 * Builds SupportAreaRepository objects from two providers: create stores them, and each get() asks
 * both providers for a value and passes the results to newInstance, which calls the constructor.
 * Whether repeated get() calls share the same client or time source depends on the bindings behind
 * those providers.
 */
package com.elrefen.support.area.data;

import dagger.internal.Factory;

import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.support.area.data.api.SupportAreaApiClient;

import javax.inject.Provider;

public final class SupportAreaRepository_Factory implements Factory<SupportAreaRepository> {
  public final Provider<SupportAreaApiClient> apiClientProvider;

  public final Provider<TimeProvider> timeProvider;

  public SupportAreaRepository_Factory(Provider<SupportAreaApiClient> apiClientProvider,
      Provider<TimeProvider> timeProvider) {
    this.apiClientProvider = apiClientProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public SupportAreaRepository get() {
    // The API client is fetched before the time provider, in the same order as the constructor's
    // parameters.
    return newInstance(apiClientProvider.get(), timeProvider.get());
  }

  public static SupportAreaRepository_Factory create(
      Provider<SupportAreaApiClient> apiClientProvider, Provider<TimeProvider> timeProvider) {
    return new SupportAreaRepository_Factory(apiClientProvider, timeProvider);
  }

  public static SupportAreaRepository newInstance(SupportAreaApiClient apiClient,
      TimeProvider timeProvider) {
    return new SupportAreaRepository(apiClient, timeProvider);
  }
}
