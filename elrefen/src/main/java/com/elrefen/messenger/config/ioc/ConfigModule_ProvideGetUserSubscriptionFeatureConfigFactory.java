/*
 * Supplies GetUserSubscriptionFeaturesConfig to Dagger through
 * ConfigModule.provideGetUserSubscriptionFeatureConfig. The factory holds the module and a
 * GetUserSubscriptionFeaturesConfigInteractor provider. Each get() resolves the interactor and
 * lets the module wrap it as the use case.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.GetUserSubscriptionFeaturesConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideGetUserSubscriptionFeatureConfigFactory implements Factory<GetUserSubscriptionFeaturesConfig> {
  public final ConfigModule module;

  public final Provider<GetUserSubscriptionFeaturesConfigInteractor> interactorProvider;

  public ConfigModule_ProvideGetUserSubscriptionFeatureConfigFactory(ConfigModule module,
      Provider<GetUserSubscriptionFeaturesConfigInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetUserSubscriptionFeaturesConfig get() {
    // The interactor is resolved on each call; the module itself is reused.
    return provideGetUserSubscriptionFeatureConfig(module, interactorProvider.get());
  }

  public static ConfigModule_ProvideGetUserSubscriptionFeatureConfigFactory create(
      ConfigModule module,
      Provider<GetUserSubscriptionFeaturesConfigInteractor> interactorProvider) {
    return new ConfigModule_ProvideGetUserSubscriptionFeatureConfigFactory(module, interactorProvider);
  }

  public static GetUserSubscriptionFeaturesConfig provideGetUserSubscriptionFeatureConfig(
      ConfigModule instance, Object interactor) {
    // The Object argument is cast to GetUserSubscriptionFeaturesConfigInteractor, so a mismatched
    // type throws ClassCastException. A null return from the module is turned into a
    // NullPointerException by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideGetUserSubscriptionFeatureConfig((GetUserSubscriptionFeaturesConfigInteractor) interactor));
  }
}
