/*
 * Supplies DisableCurrentAccountInteractor instances for dependency injection. get() asks the
 * provider for a MultiAccountRepository on every call and passes it to newInstance, so each call
 * yields a new interactor. create() wraps a provider in a factory, while newInstance builds an
 * interactor from a repository already at hand.
 */
package com.elrefen.messenger.multiaccount.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository;

import javax.inject.Provider;

public final class DisableCurrentAccountInteractor_Factory implements Factory<DisableCurrentAccountInteractor> {
  public final Provider<MultiAccountRepository> repositoryProvider;

  public DisableCurrentAccountInteractor_Factory(Provider<MultiAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DisableCurrentAccountInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static DisableCurrentAccountInteractor_Factory create(Provider<MultiAccountRepository> repositoryProvider) {
    return new DisableCurrentAccountInteractor_Factory(repositoryProvider);
  }

  public static DisableCurrentAccountInteractor newInstance(MultiAccountRepository repository) {
    return new DisableCurrentAccountInteractor(repository);
  }
}
