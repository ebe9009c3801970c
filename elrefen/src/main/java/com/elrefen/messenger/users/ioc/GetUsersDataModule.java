package com.elrefen.messenger.users.ioc;

import com.elrefen.messenger.users.interactor.GetUsersData;
import com.elrefen.messenger.users.network.UserApiClient;
import com.elrefen.messenger.users.network.UserApiClientImpl;

import dagger.Module;
import dagger.Provides;

/** Binds the users' data use case and its API client to their implementations, as its factories call it. */
@Module
public class GetUsersDataModule {
  @Provides
  public UserApiClient provideGetUsersDataApiClient(UserApiClientImpl impl) {
    return impl;
  }

  @Provides
  public GetUsersData provideGetUsersData(GetUsersDataInteractor interactor) {
    return interactor;
  }
}
