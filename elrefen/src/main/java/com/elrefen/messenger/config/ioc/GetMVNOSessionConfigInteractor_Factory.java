/*
 * Supplies GetMVNOSessionConfigInteractor instances to Dagger, each built on an
 * MVNOSessionConfigRepository taken from the stored provider.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository;

import javax.inject.Provider;

public final class GetMVNOSessionConfigInteractor_Factory implements Factory<GetMVNOSessionConfigInteractor> {
  public final Provider<MVNOSessionConfigRepository> repositoryProvider;

  public GetMVNOSessionConfigInteractor_Factory(
      Provider<MVNOSessionConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMVNOSessionConfigInteractor get() {
    // The repository is requested from its provider on every call, and each call returns a new
    // interactor.
    return newInstance(repositoryProvider.get());
  }

  public static GetMVNOSessionConfigInteractor_Factory create(
      Provider<MVNOSessionConfigRepository> repositoryProvider) {
    return new GetMVNOSessionConfigInteractor_Factory(repositoryProvider);
  }

  /**
   * Builds the interactor directly when the repository is already at hand.
   */
  public static GetMVNOSessionConfigInteractor newInstance(MVNOSessionConfigRepository repository) {
    return new GetMVNOSessionConfigInteractor(repository);
  }
}
