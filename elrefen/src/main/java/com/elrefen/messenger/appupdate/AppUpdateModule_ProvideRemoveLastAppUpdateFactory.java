/*
 * Binds RemoveLastAppUpdate to RemoveLastAppUpdateInteractor. get() fetches an interactor from its
 * provider, and provideRemoveLastAppUpdate returns that very object typed as the use-case
 * interface.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.usecase.RemoveLastAppUpdate;
import com.elrefen.appupdate.usecase.ioc.RemoveLastAppUpdateInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideRemoveLastAppUpdateFactory implements Factory<RemoveLastAppUpdate> {
  public final AppUpdateModule module;

  public final Provider<RemoveLastAppUpdateInteractor> interactorProvider;

  public AppUpdateModule_ProvideRemoveLastAppUpdateFactory(AppUpdateModule module,
      Provider<RemoveLastAppUpdateInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RemoveLastAppUpdate get() {
    // Each call queries the interactor provider again rather than caching a result in this
    // factory.
    return provideRemoveLastAppUpdate(module, interactorProvider.get());
  }

  public static AppUpdateModule_ProvideRemoveLastAppUpdateFactory create(AppUpdateModule module,
      Provider<RemoveLastAppUpdateInteractor> interactorProvider) {
    return new AppUpdateModule_ProvideRemoveLastAppUpdateFactory(module, interactorProvider);
  }

  public static RemoveLastAppUpdate provideRemoveLastAppUpdate(AppUpdateModule instance,
      RemoveLastAppUpdateInteractor removeLastAppUpdateInteractor) {
    // Nothing is constructed here; the interactor passes through. checkNotNullFromProvides throws
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(removeLastAppUpdateInteractor);
  }
}
