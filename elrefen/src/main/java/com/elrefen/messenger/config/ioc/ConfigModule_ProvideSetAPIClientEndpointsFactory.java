/*
 * Supplies SetAPIClientEndpoint to Dagger via ConfigModule.provideSetAPIClientEndpoints. Each
 * get() resolves a SetAPIClientEndpointInteractor from the stored provider and passes it, with the
 * stored module, to the static helper.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.SetAPIClientEndpoint;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideSetAPIClientEndpointsFactory implements Factory<SetAPIClientEndpoint> {
  public final ConfigModule module;

  public final Provider<SetAPIClientEndpointInteractor> interactorProvider;

  public ConfigModule_ProvideSetAPIClientEndpointsFactory(ConfigModule module,
      Provider<SetAPIClientEndpointInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SetAPIClientEndpoint get() {
    return provideSetAPIClientEndpoints(module, interactorProvider.get());
  }

  public static ConfigModule_ProvideSetAPIClientEndpointsFactory create(ConfigModule module,
      Provider<SetAPIClientEndpointInteractor> interactorProvider) {
    return new ConfigModule_ProvideSetAPIClientEndpointsFactory(module, interactorProvider);
  }

  public static SetAPIClientEndpoint provideSetAPIClientEndpoints(ConfigModule instance,
      Object interactor) {
    // The interactor is cast from Object to SetAPIClientEndpointInteractor, so a wrong type throws
    // ClassCastException. The module's result must be non-null, or checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSetAPIClientEndpoints((SetAPIClientEndpointInteractor) interactor));
  }
}
