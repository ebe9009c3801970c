/*
 * Builds UsersDataRepository objects from a UserApiClient provider, constructing a new repository
 * on every get.
 */
package com.elrefen.messenger.users.data;

import dagger.internal.Factory;

import com.elrefen.messenger.users.network.UserApiClient;

import javax.inject.Provider;

public final class UsersDataRepository_Factory implements Factory<UsersDataRepository> {
  public final Provider<UserApiClient> clientProvider;

  public UsersDataRepository_Factory(Provider<UserApiClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UsersDataRepository get() {
    // The client is fetched from its provider each time, so the repository gets whatever instance
    // that provider returns then.
    return newInstance(clientProvider.get());
  }

  public static UsersDataRepository_Factory create(Provider<UserApiClient> clientProvider) {
    return new UsersDataRepository_Factory(clientProvider);
  }

  public static UsersDataRepository newInstance(UserApiClient client) {
    return new UsersDataRepository(client);
  }
}
