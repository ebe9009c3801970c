package com.elrefen.messenger.strictmode.usecase.ioc;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.elrefen.messenger.strictmode.StrictModeChecksController;

/**
 * A static constructor helper and a provider-backed get() are declared here; each call builds a new
 * interactor around the given controller, get() around the one its provider yields on that call.
 */
public final class ConfigureStrictModeChecksInteractor_Factory implements Factory<ConfigureStrictModeChecksInteractor> {
  private final Provider<StrictModeChecksController> configureStrictModeChecksControllerProvider;

  public ConfigureStrictModeChecksInteractor_Factory(
      Provider<StrictModeChecksController> configureStrictModeChecksControllerProvider) {
    this.configureStrictModeChecksControllerProvider = configureStrictModeChecksControllerProvider;
  }

  @Override
  public ConfigureStrictModeChecksInteractor get() {
    return newInstance(configureStrictModeChecksControllerProvider.get());
  }

  public static ConfigureStrictModeChecksInteractor newInstance(
      StrictModeChecksController configureStrictModeChecksController) {
    return new ConfigureStrictModeChecksInteractor(configureStrictModeChecksController);
  }
}
