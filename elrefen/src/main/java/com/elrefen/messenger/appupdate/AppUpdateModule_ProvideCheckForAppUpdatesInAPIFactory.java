/*
 * Binds CheckForAppUpdatesInAPI to CheckForAppUpdatesInAPIInteractor. get() takes an interactor
 * from its provider, and provideCheckForAppUpdatesInAPI returns that same object under the
 * interface type.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.usecase.CheckForAppUpdatesInAPI;
import com.elrefen.appupdate.usecase.ioc.CheckForAppUpdatesInAPIInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideCheckForAppUpdatesInAPIFactory implements Factory<CheckForAppUpdatesInAPI> {
  public final AppUpdateModule module;

  public final Provider<CheckForAppUpdatesInAPIInteractor> interactorProvider;

  public AppUpdateModule_ProvideCheckForAppUpdatesInAPIFactory(AppUpdateModule module,
      Provider<CheckForAppUpdatesInAPIInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CheckForAppUpdatesInAPI get() {
    return provideCheckForAppUpdatesInAPI(module, interactorProvider.get());
  }

  public static CheckForAppUpdatesInAPI provideCheckForAppUpdatesInAPI(AppUpdateModule instance,
      CheckForAppUpdatesInAPIInteractor checkForAppUpdatesInAPIInteractor) {
    // The interactor passes through unchanged. checkNotNullFromProvides throws
    // NullPointerException if the provider yielded null.
    return Preconditions.checkNotNullFromProvides(checkForAppUpdatesInAPIInteractor);
  }
}
