/*
 * Builds a UserEventRepository for Dagger from three providers: an API client, local event storage
 * and the inactivity-time getter. Its get method resolves each provider once per call, in
 * constructor order, and passes the results to newInstance. Because create and newInstance are
 * static, callers can either wire the factory or build a repository directly from objects they
 * already hold.
 */
package com.elrefen.userevents.data;

import dagger.internal.Factory;

import com.elrefen.userevents.data.network.UserEventsApiClient;
import com.elrefen.userevents.data.storage.UserEventStorage;
import com.elrefen.userevents.data.tweak.GetTweakUserInactivityTime;

import javax.inject.Provider;

public final class UserEventRepository_Factory implements Factory<UserEventRepository> {
  public final Provider<UserEventsApiClient> clientProvider;

  public final Provider<UserEventStorage> storageProvider;

  public final Provider<GetTweakUserInactivityTime> inactivityTimeProvider;

  public UserEventRepository_Factory(Provider<UserEventsApiClient> clientProvider,
      Provider<UserEventStorage> storageProvider,
      Provider<GetTweakUserInactivityTime> inactivityTimeProvider) {
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.inactivityTimeProvider = inactivityTimeProvider;
  }

  @Override
  public UserEventRepository get() {
    // Every call yields a new repository, and the providers are queried each time in argument
    // order: client, storage, inactivity time.
    return newInstance(clientProvider.get(), storageProvider.get(), inactivityTimeProvider.get());
  }

  public static UserEventRepository_Factory create(Provider<UserEventsApiClient> clientProvider,
      Provider<UserEventStorage> storageProvider,
      Provider<GetTweakUserInactivityTime> inactivityTimeProvider) {
    return new UserEventRepository_Factory(clientProvider, storageProvider, inactivityTimeProvider);
  }

  public static UserEventRepository newInstance(UserEventsApiClient client, UserEventStorage storage,
      GetTweakUserInactivityTime inactivityTime) {
    return new UserEventRepository(client, storage, inactivityTime);
  }
}
