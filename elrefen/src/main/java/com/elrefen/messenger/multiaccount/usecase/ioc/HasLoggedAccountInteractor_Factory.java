/*
 * Produces HasLoggedAccountInteractor instances on demand. get() pulls a MultiAccountRepository
 * from the stored provider each time and hands it to newInstance, which constructs a new
 * interactor. create() builds the factory around a provider, and newInstance can also be called
 * directly with a repository.
 */
package com.elrefen.messenger.multiaccount.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository;

import javax.inject.Provider;

public final class HasLoggedAccountInteractor_Factory implements Factory<HasLoggedAccountInteractor> {
  public final Provider<MultiAccountRepository> repositoryProvider;

  public HasLoggedAccountInteractor_Factory(Provider<MultiAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HasLoggedAccountInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static HasLoggedAccountInteractor_Factory create(Provider<MultiAccountRepository> repositoryProvider) {
    return new HasLoggedAccountInteractor_Factory(repositoryProvider);
  }

  public static HasLoggedAccountInteractor newInstance(MultiAccountRepository repository) {
    return new HasLoggedAccountInteractor(repository);
  }
}
