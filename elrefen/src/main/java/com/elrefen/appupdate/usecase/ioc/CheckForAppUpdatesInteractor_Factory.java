/*
 * Dependency injection factory producing CheckForAppUpdatesInteractor objects from a provider of
 * AppUpdateRepository.
 */
package com.elrefen.appupdate.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.appupdate.domain.AppUpdateRepository;

import javax.inject.Provider;

public final class CheckForAppUpdatesInteractor_Factory
    implements Factory<CheckForAppUpdatesInteractor> {
  public final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  public CheckForAppUpdatesInteractor_Factory(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
  }

  @Override
  public CheckForAppUpdatesInteractor get() {
    // The repository is fetched from the provider on each get, and a new interactor wraps it every
    // time.
    return newInstance(appUpdateRepositoryProvider.get());
  }

  /**
   * Static entry point that just stores the provider; no repository is requested until get runs.
   */
  public static CheckForAppUpdatesInteractor_Factory create(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    return new CheckForAppUpdatesInteractor_Factory(appUpdateRepositoryProvider);
  }

  public static CheckForAppUpdatesInteractor newInstance(
      AppUpdateRepository appUpdateRepository) {
    return new CheckForAppUpdatesInteractor(appUpdateRepository);
  }
}
