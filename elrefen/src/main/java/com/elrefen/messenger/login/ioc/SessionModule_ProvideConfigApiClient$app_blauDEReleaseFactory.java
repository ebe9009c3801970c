/*
 * Supplies the ConfigApiClient interface for Dagger by passing a ConfigApiClientImpl to the
 * SessionModule method provideConfigApiClient$app_blauDERelease. get() resolves the implementation
 * from its provider on each call, and the static method runs the module method and rejects a null
 * result. create only stores the module and the provider.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.login.network.ConfigApiClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideConfigApiClient$app_blauDEReleaseFactory implements Factory<ConfigApiClient> {
  public final SessionModule module;

  public final Provider<ConfigApiClientImpl> configApiClientImplProvider;

  public SessionModule_ProvideConfigApiClient$app_blauDEReleaseFactory(
      SessionModule module, Provider<ConfigApiClientImpl> configApiClientImplProvider) {
    this.module = module;
    this.configApiClientImplProvider = configApiClientImplProvider;
  }

  @Override
  public ConfigApiClient get() {
    // The implementation is resolved before the module method runs, so the module only ever
    // receives a built ConfigApiClientImpl.
    return provideConfigApiClient$app_blauDERelease(module, configApiClientImplProvider.get());
  }

  public static SessionModule_ProvideConfigApiClient$app_blauDEReleaseFactory create(
      SessionModule module, Provider<ConfigApiClientImpl> configApiClientImplProvider) {
    return new SessionModule_ProvideConfigApiClient$app_blauDEReleaseFactory(module, configApiClientImplProvider);
  }

  public static ConfigApiClient provideConfigApiClient$app_blauDERelease(
      SessionModule instance, ConfigApiClientImpl impl) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigApiClient$app_blauDERelease(impl));
  }
}
