/*
 * Dependency injection factory producing RemoveLastAppUpdateInteractor objects from a provider of
 * AppUpdateRepository.
 */
package com.elrefen.appupdate.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.appupdate.domain.AppUpdateRepository;

import javax.inject.Provider;

public final class RemoveLastAppUpdateInteractor_Factory
    implements Factory<RemoveLastAppUpdateInteractor> {
  public final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  public RemoveLastAppUpdateInteractor_Factory(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
  }

  @Override
  public RemoveLastAppUpdateInteractor get() {
    // Asks the provider for a repository on each get and wraps it in a new interactor.
    return newInstance(appUpdateRepositoryProvider.get());
  }

  public static RemoveLastAppUpdateInteractor_Factory create(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    // Only stores the provider; newInstance is the static path for building one directly from a
    // repository.
    return new RemoveLastAppUpdateInteractor_Factory(appUpdateRepositoryProvider);
  }

  public static RemoveLastAppUpdateInteractor
      newInstance(AppUpdateRepository appUpdateRepository) {
    return new RemoveLastAppUpdateInteractor(appUpdateRepository);
  }
}
