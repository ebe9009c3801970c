/*
 * Creates SaveUserType objects around a UserTypeRepository taken from a provider. A new instance
 * is built on every get.
 */
package com.elrefen.messenger.users.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.users.data.UserTypeRepository;

import javax.inject.Provider;

public final class SaveUserType_Factory implements Factory<SaveUserType> {
  public final Provider<UserTypeRepository> repositoryProvider;

  public SaveUserType_Factory(Provider<UserTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveUserType get() {
    // The repository is looked up on each call. The factory itself holds only the provider.
    return newInstance(repositoryProvider.get());
  }

  public static SaveUserType_Factory create(Provider<UserTypeRepository> repositoryProvider) {
    return new SaveUserType_Factory(repositoryProvider);
  }

  public static SaveUserType newInstance(UserTypeRepository repository) {
    return new SaveUserType(repository);
  }
}
