/*
 * Builds UserInfo objects for Dagger, giving each one the CurrentUserRepository from its provider.
 * create wraps the provider, and get and newInstance produce the UserInfo.
 */
package com.elrefen.messenger.session;

import dagger.internal.Factory;

import com.elrefen.messenger.session.currentuser.CurrentUserRepository;

import javax.inject.Provider;

public final class UserInfo_Factory implements Factory<UserInfo> {
  public final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  public UserInfo_Factory(Provider<CurrentUserRepository> currentUserRepositoryProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  @Override
  public UserInfo get() {
    // Asks the provider on every call and builds a new UserInfo, so whether two instances share a
    // repository depends on how that provider is scoped.
    return newInstance(currentUserRepositoryProvider.get());
  }

  public static UserInfo_Factory create(Provider<CurrentUserRepository> currentUserRepositoryProvider) {
    return new UserInfo_Factory(currentUserRepositoryProvider);
  }

  public static UserInfo newInstance(CurrentUserRepository currentUserRepository) {
    return new UserInfo(currentUserRepository);
  }
}
