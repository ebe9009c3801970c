/*
 * Creates GetUserType objects around a UserTypeRepository taken from a provider. A new instance is
 * built on every get.
 */
package com.elrefen.messenger.users.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.users.data.UserTypeRepository;

import javax.inject.Provider;

public final class GetUserType_Factory implements Factory<GetUserType> {
  public final Provider<UserTypeRepository> repositoryProvider;

  public GetUserType_Factory(Provider<UserTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserType get() {
    // The repository is resolved here, at call time, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static GetUserType_Factory create(Provider<UserTypeRepository> repositoryProvider) {
    return new GetUserType_Factory(repositoryProvider);
  }

  public static GetUserType newInstance(UserTypeRepository repository) {
    return new GetUserType(repository);
  }
}
