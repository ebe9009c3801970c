/*
 * Builds RefreshNavigationInteractor objects around a NavigationCallbackRepository. It implements
 * the Factory interface from the di package rather than dagger.internal.Factory, so get is the
 * method that interface requires.
 */
package com.elrefen.web.ioc;

import di.Factory;

import com.elrefen.web.domain.NavigationCallbackRepository;

import javax.inject.Provider;

public final class RefreshNavigationInteractor_Factory implements Factory<RefreshNavigationInteractor> {
  public final Provider<NavigationCallbackRepository> repositoryProvider;

  public RefreshNavigationInteractor_Factory(
      Provider<NavigationCallbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefreshNavigationInteractor get() {
    // The repository is fetched on every call, and each result is a new interactor.
    return newInstance(repositoryProvider.get());
  }

  public static RefreshNavigationInteractor_Factory create(
      Provider<NavigationCallbackRepository> repositoryProvider) {
    return new RefreshNavigationInteractor_Factory(repositoryProvider);
  }

  public static RefreshNavigationInteractor newInstance(NavigationCallbackRepository repository) {
    return new RefreshNavigationInteractor(repository);
  }
}
