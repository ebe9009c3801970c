/*
 * Supplies GetPhotosSessionConfig to Dagger by asking ConfigModule.provideGetPhotosSessionConfig.
 * Each get() resolves a GetPhotosSessionConfigInteractor from the stored provider and hands it,
 * with the stored module, to the static helper below.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.GetPhotosSessionConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideGetPhotosSessionConfigFactory implements Factory<GetPhotosSessionConfig> {
  public final ConfigModule module;

  public final Provider<GetPhotosSessionConfigInteractor> interactorProvider;

  public ConfigModule_ProvideGetPhotosSessionConfigFactory(ConfigModule module,
      Provider<GetPhotosSessionConfigInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetPhotosSessionConfig get() {
    return provideGetPhotosSessionConfig(module, interactorProvider.get());
  }

  public static ConfigModule_ProvideGetPhotosSessionConfigFactory create(ConfigModule module,
      Provider<GetPhotosSessionConfigInteractor> interactorProvider) {
    return new ConfigModule_ProvideGetPhotosSessionConfigFactory(module, interactorProvider);
  }

  public static GetPhotosSessionConfig provideGetPhotosSessionConfig(ConfigModule instance,
      Object interactor) {
    // The interactor arrives typed as Object and is cast to GetPhotosSessionConfigInteractor, so
    // any other type throws ClassCastException. A null return from the module throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPhotosSessionConfig((GetPhotosSessionConfigInteractor) interactor));
  }
}
