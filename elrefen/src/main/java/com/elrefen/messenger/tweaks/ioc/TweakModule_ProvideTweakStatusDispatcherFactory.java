/*
 * Exposes TweakModule's provideTweakStatusDispatcher as a factory. It keeps the module and a
 * provider of TweakStatusDispatcherInteractor. get() fetches an interactor on each call and passes
 * it with the module to the static helper, which delegates to the module and rejects a null
 * result. The static helper can also be called directly with a ready interactor.
 */
package com.elrefen.messenger.tweaks.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.tweaks.usecase.ioc.TweakStatusDispatcherInteractor;
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TweakModule_ProvideTweakStatusDispatcherFactory implements Factory<TweakStatusDispatcher> {

  /**
   * The module instance whose provide method produces each dispatcher.
   */
  public final TweakModule module;

  public final Provider<TweakStatusDispatcherInteractor> interactorProvider;

  public TweakModule_ProvideTweakStatusDispatcherFactory(TweakModule module,
      Provider<TweakStatusDispatcherInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TweakStatusDispatcher get() {
    // Every call asks the provider again, so nothing is cached here.
    return provideTweakStatusDispatcher(module , interactorProvider.get());
  }

  public static TweakModule_ProvideTweakStatusDispatcherFactory create(TweakModule module,
      Provider<TweakStatusDispatcherInteractor> interactorProvider) {
    return new TweakModule_ProvideTweakStatusDispatcherFactory(module, interactorProvider);
  }

  public static TweakStatusDispatcher provideTweakStatusDispatcher(
      TweakModule instance, TweakStatusDispatcherInteractor interactor) {
    // A null returned by the module makes Dagger's checkNotNullFromProvides throw a
    // NullPointerException rather than yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideTweakStatusDispatcher(interactor));
  }
}
