/*
 * Yields RemoveAccountInteractor objects for dependency injection. Each get() call fetches the
 * repository from its provider and builds a new interactor via newInstance. create() constructs
 * the factory from a provider, and newInstance skips the provider when a MultiAccountRepository is
 * already available.
 */
package com.elrefen.messenger.multiaccount.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository;

import javax.inject.Provider;

public final class RemoveAccountInteractor_Factory implements Factory<RemoveAccountInteractor> {
  public final Provider<MultiAccountRepository> repositoryProvider;

  public RemoveAccountInteractor_Factory(Provider<MultiAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveAccountInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static RemoveAccountInteractor_Factory create(Provider<MultiAccountRepository> repositoryProvider) {
    return new RemoveAccountInteractor_Factory(repositoryProvider);
  }

  public static RemoveAccountInteractor newInstance(MultiAccountRepository repository) {
    return new RemoveAccountInteractor(repository);
  }
}
