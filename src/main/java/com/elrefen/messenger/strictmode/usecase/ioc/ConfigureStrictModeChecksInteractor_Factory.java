package com.elrefen.messenger.strictmode.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.strictmode.StrictModeChecksController;

/**
 * Only a static constructor helper is declared here; each call builds a new interactor around the
 * given controller.
 */
public final class ConfigureStrictModeChecksInteractor_Factory implements Factory<ConfigureStrictModeChecksInteractor> {
  public static ConfigureStrictModeChecksInteractor newInstance(
      StrictModeChecksController configureStrictModeChecksController) {
    return new ConfigureStrictModeChecksInteractor(configureStrictModeChecksController);
  }
}
