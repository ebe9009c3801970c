/*
 * Exposes TweakModule's provideTweakStatusDispatcherInteractor as a factory. The module and a
 * provider of TweakValueUpdateDispatcher are stored in fields. get() fetches a
 * TweakValueUpdateDispatcher on each call and passes it with the module to the static helper. That
 * helper asks the module to build the interactor and throws if the result is null. The helper can
 * also be used alone by code that already holds the dispatcher.
 */
package com.elrefen.messenger.tweaks.ioc;

import dagger.internal.Factory;
import OKL.TweakValueUpdateDispatcher;

import com.elrefen.messenger.tweaks.usecase.ioc.TweakStatusDispatcherInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TweakModule_ProvideTweakStatusDispatcherInteractorFactory implements Factory<TweakStatusDispatcherInteractor> {

  public final TweakModule module;

  /**
   * Supplies the update dispatcher that each built interactor receives.
   */
  public final Provider<TweakValueUpdateDispatcher> updateDispatcherProvider;

  public TweakModule_ProvideTweakStatusDispatcherInteractorFactory(TweakModule module,
      Provider<TweakValueUpdateDispatcher> updateDispatcherProvider) {
    this.module = module;
    this.updateDispatcherProvider = updateDispatcherProvider;
  }

  @Override
  public TweakStatusDispatcherInteractor get() {
    // One provider lookup happens per call, and the interactor is rebuilt each time.
    return provideTweakStatusDispatcherInteractor(module , updateDispatcherProvider.get());
  }

  public static TweakModule_ProvideTweakStatusDispatcherInteractorFactory create(TweakModule module,
      Provider<TweakValueUpdateDispatcher> updateDispatcherProvider) {
    return new TweakModule_ProvideTweakStatusDispatcherInteractorFactory(module, updateDispatcherProvider);
  }

  public static TweakStatusDispatcherInteractor provideTweakStatusDispatcherInteractor(
      TweakModule instance, TweakValueUpdateDispatcher updateDispatcher) {
    // Dagger's checkNotNullFromProvides turns a null interactor from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTweakStatusDispatcherInteractor(updateDispatcher));
  }
}
