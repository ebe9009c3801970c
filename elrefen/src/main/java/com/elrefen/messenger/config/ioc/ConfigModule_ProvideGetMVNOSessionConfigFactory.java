/*
 * Supplies GetMVNOSessionConfig to Dagger through ConfigModule.provideGetMVNOSessionConfig. The
 * factory stores the module and a GetMVNOSessionConfigInteractor provider. Each get() resolves the
 * interactor and lets the module turn it into the use case.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideGetMVNOSessionConfigFactory implements Factory<GetMVNOSessionConfig> {
  /**
   * Kept for the factory's lifetime and used on every call.
   */
  public final ConfigModule module;

  public final Provider<GetMVNOSessionConfigInteractor> interactorProvider;

  public ConfigModule_ProvideGetMVNOSessionConfigFactory(ConfigModule module,
      Provider<GetMVNOSessionConfigInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetMVNOSessionConfig get() {
    return provideGetMVNOSessionConfig(module, interactorProvider.get());
  }

  public static ConfigModule_ProvideGetMVNOSessionConfigFactory create(ConfigModule module,
      Provider<GetMVNOSessionConfigInteractor> interactorProvider) {
    return new ConfigModule_ProvideGetMVNOSessionConfigFactory(module, interactorProvider);
  }

  public static GetMVNOSessionConfig provideGetMVNOSessionConfig(ConfigModule instance,
      GetMVNOSessionConfigInteractor interactor) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideGetMVNOSessionConfig(interactor));
  }
}
