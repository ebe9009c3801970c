/*
 * Creates GetUserAccountsInteractor objects for the injection graph. Every get() call resolves the
 * repository provider afresh and constructs a new interactor through newInstance. create() is the
 * static entry point for making the factory, and newInstance serves callers that already own a
 * MultiAccountRepository.
 */
package com.elrefen.messenger.multiaccount.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository;

import javax.inject.Provider;

public final class GetUserAccountsInteractor_Factory implements Factory<GetUserAccountsInteractor> {
  public final Provider<MultiAccountRepository> repositoryProvider;

  public GetUserAccountsInteractor_Factory(Provider<MultiAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserAccountsInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetUserAccountsInteractor_Factory create(Provider<MultiAccountRepository> repositoryProvider) {
    return new GetUserAccountsInteractor_Factory(repositoryProvider);
  }

  public static GetUserAccountsInteractor newInstance(MultiAccountRepository repository) {
    return new GetUserAccountsInteractor(repository);
  }
}
