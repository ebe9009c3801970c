/*
 * Binds ConfigureStrictModeChecks to the ConfigureStrictModeChecksInteractor supplied by the
 * injected provider. get() fetches an interactor on each call and passes it with the module to the
 * static helper. The helper only null-checks the module and returns the interactor itself as the
 * binding.
 */
package com.elrefen.messenger.strictmode.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.strictmode.usecase.ConfigureStrictModeChecks;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StrictModeModule_ProvideConfigureStrictModeChecksFactory implements Factory<ConfigureStrictModeChecks> {
  private final StrictModeModule module;

  private final Provider<ConfigureStrictModeChecksInteractor> interactorProvider;

  public StrictModeModule_ProvideConfigureStrictModeChecksFactory(StrictModeModule module,
      Provider<ConfigureStrictModeChecksInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ConfigureStrictModeChecks get() {
    return provideConfigureStrictModeChecks(module, interactorProvider.get());
  }

  public static ConfigureStrictModeChecks provideConfigureStrictModeChecks(StrictModeModule instance,
      Object configureStrictModeChecksInteractor) {
    // The argument arrives as Object and is cast back here, so any other type throws
    // ClassCastException before the module check.
    ConfigureStrictModeChecksInteractor interactor =
        (ConfigureStrictModeChecksInteractor) configureStrictModeChecksInteractor;
    // fails on a null module
    instance.getClass();
    // The interactor object itself becomes the binding. A null interactor throws a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
