/*
 * Exposes CheckForAppUpdates to the injection graph by binding it to CheckForAppUpdatesInteractor.
 * get() obtains an interactor from its provider and passes it through provideCheckForAppUpdates.
 * That method returns the same object typed as the interface.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.usecase.CheckForAppUpdates;
import com.elrefen.appupdate.usecase.ioc.CheckForAppUpdatesInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideCheckForAppUpdatesFactory implements Factory<CheckForAppUpdates> {
  public final AppUpdateModule module;

  public final Provider<CheckForAppUpdatesInteractor> interactorProvider;

  public AppUpdateModule_ProvideCheckForAppUpdatesFactory(AppUpdateModule module,
      Provider<CheckForAppUpdatesInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CheckForAppUpdates get() {
    // Each call asks the interactor provider again, so sharing of the interactor depends on that
    // provider.
    return provideCheckForAppUpdates(module, interactorProvider.get());
  }

  public static AppUpdateModule_ProvideCheckForAppUpdatesFactory create(AppUpdateModule module,
      Provider<CheckForAppUpdatesInteractor> interactorProvider) {
    return new AppUpdateModule_ProvideCheckForAppUpdatesFactory(module, interactorProvider);
  }

  public static CheckForAppUpdates provideCheckForAppUpdates(AppUpdateModule instance,
      CheckForAppUpdatesInteractor checkForAppUpdatesInteractor) {
    // No new object is created: the interactor comes back as is. checkNotNullFromProvides throws
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(checkForAppUpdatesInteractor);
  }
}
