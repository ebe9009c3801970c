/*
 * Creates TrackPalitagemEvents objects from a GetFourthPlatformUserId, a Palitagem4PApiClient and
 * a SuspendingBackOffDispatcher. create stores the three providers, and they are only queried
 * inside get, which passes their results to newInstance in constructor order; each get call builds
 * a fresh object.
 */
package com.elrefen.palitagem.domain;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher;
import com.elrefen.fourthplatform.apiclient.config.GetFourthPlatformUserId;
import com.elrefen.palitagem.api.Palitagem4PApiClient;

import javax.inject.Provider;

public final class TrackPalitagemEvents_Factory implements Factory<TrackPalitagemEvents> {
  public final Provider<GetFourthPlatformUserId> userIdProvider;

  public final Provider<Palitagem4PApiClient> apiClientProvider;

  public final Provider<SuspendingBackOffDispatcher> dispatcherProvider;

  public TrackPalitagemEvents_Factory(
      Provider<GetFourthPlatformUserId> userIdProvider,
      Provider<Palitagem4PApiClient> apiClientProvider,
      Provider<SuspendingBackOffDispatcher> dispatcherProvider) {
    this.userIdProvider = userIdProvider;
    this.apiClientProvider = apiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackPalitagemEvents get() {
    // All three providers are queried on every call: the user id lookup first, then the API
    // client, then the dispatcher.
    return newInstance(
        userIdProvider.get(), apiClientProvider.get(), dispatcherProvider.get());
  }

  public static TrackPalitagemEvents_Factory create(
      Provider<GetFourthPlatformUserId> userIdProvider,
      Provider<Palitagem4PApiClient> apiClientProvider,
      Provider<SuspendingBackOffDispatcher> dispatcherProvider) {
    return new TrackPalitagemEvents_Factory(userIdProvider, apiClientProvider, dispatcherProvider);
  }

  /**
   * Builds the object directly from values that are already resolved, the same path get takes
   * after its lookups.
   */
  public static TrackPalitagemEvents newInstance(
      GetFourthPlatformUserId userIdProvider,
      Palitagem4PApiClient apiClient,
      SuspendingBackOffDispatcher dispatcher) {
    return new TrackPalitagemEvents(userIdProvider, apiClient, dispatcher);
  }
}
