/*
 * Supplies GetFCMConfig to Dagger by delegating to ConfigModule.provideGetGCMConfig. The factory
 * keeps the module and a GetFCMConfigInteractor provider. Each get() resolves the interactor and
 * passes it, together with the module, to the static provideGetGCMConfig.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.config.ioc.GetFCMConfigInteractor;
import com.elrefen.messenger.notifications.fcm.config.usecase.GetFCMConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideGetGCMConfigFactory implements Factory<GetFCMConfig> {
  /**
   * The same module object serves every get() call.
   */
  public final ConfigModule module;

  public final Provider<GetFCMConfigInteractor> interactorProvider;

  public ConfigModule_ProvideGetGCMConfigFactory(ConfigModule module,
      Provider<GetFCMConfigInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetFCMConfig get() {
    return provideGetGCMConfig(module, interactorProvider.get());
  }

  public static ConfigModule_ProvideGetGCMConfigFactory create(ConfigModule module,
      Provider<GetFCMConfigInteractor> interactorProvider) {
    return new ConfigModule_ProvideGetGCMConfigFactory(module, interactorProvider);
  }

  public static GetFCMConfig provideGetGCMConfig(ConfigModule instance,
      GetFCMConfigInteractor interactor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null result never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideGetGCMConfig(interactor));
  }
}
