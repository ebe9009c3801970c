/*
 * Creates the HasOutdatedAppUpdates use case as a HasOutdatedAppUpdatesInteractor. It is built
 * from the AppUpdateRepository, a DeferredFactory and the application's version code. get()
 * resolves the three providers on each call and forwards them to the static
 * provideHasDirtyAppUpdates, which constructs the interactor and checks the result for null.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.domain.AppUpdateRepository;
import com.elrefen.appupdate.usecase.HasOutdatedAppUpdates;
import com.elrefen.appupdate.usecase.ioc.HasOutdatedAppUpdatesInteractor;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.AppUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideHasDirtyAppUpdatesFactory implements Factory<HasOutdatedAppUpdates> {
  public final AppUpdateModule module;

  public final Provider<AppUpdateRepository> repositoryProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<AppUtils> appUtilsProvider;

  public AppUpdateModule_ProvideHasDirtyAppUpdatesFactory(AppUpdateModule module,
      Provider<AppUpdateRepository> repositoryProvider,
      Provider<DeferredFactory> deferredFactoryProvider, Provider<AppUtils> appUtilsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public HasOutdatedAppUpdates get() {
    // Every call yields a new interactor. Whether the repository inside is shared depends on what
    // the AppUpdateRepository provider returns.
    return provideHasDirtyAppUpdates(module, repositoryProvider.get(), deferredFactoryProvider.get(), appUtilsProvider.get());
  }

  public static AppUpdateModule_ProvideHasDirtyAppUpdatesFactory create(AppUpdateModule module,
      Provider<AppUpdateRepository> repositoryProvider,
      Provider<DeferredFactory> deferredFactoryProvider, Provider<AppUtils> appUtilsProvider) {
    return new AppUpdateModule_ProvideHasDirtyAppUpdatesFactory(module, repositoryProvider, deferredFactoryProvider, appUtilsProvider);
  }

  /**
   * Takes the whole AppUtils but uses only its version code, so the interactor never holds
   * AppUtils itself.
   */
  public static HasOutdatedAppUpdates provideHasDirtyAppUpdates(AppUpdateModule instance,
      AppUpdateRepository appUpdateRepository, DeferredFactory deferredFactory,
      AppUtils appUtils) {
    // The version code is read once, when the interactor is built. The AppUpdateRepository factory
    // makes the same getApplicationVersionCode call, so both get the value AppUtils reports at
    // their creation.
    return Preconditions.checkNotNullFromProvides(new HasOutdatedAppUpdatesInteractor(appUpdateRepository, deferredFactory, appUtils.getApplicationVersionCode()));
  }
}
