/*
 * Supplies the EndpointConfig by handing an EndpointConfigRepository to
 * ApiClientModule.provideEndpointConfig. get() fetches the repository from its provider on each
 * call. The static provideEndpointConfig serves both get() and direct callers, and it applies the
 * Dagger non-null check.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.config.EndpointConfig;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideEndpointConfigFactory implements Factory<EndpointConfig> {
  public final ApiClientModule module;

  public final Provider<EndpointConfigRepository> repositoryProvider;

  public ApiClientModule_ProvideEndpointConfigFactory(ApiClientModule module,
      Provider<EndpointConfigRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EndpointConfig get() {
    // The module is asked again on every get(). Whether the same EndpointConfig comes back depends
    // on the module and on the binding scope.
    return provideEndpointConfig(module, repositoryProvider.get());
  }

  public static ApiClientModule_ProvideEndpointConfigFactory create(ApiClientModule module,
      Provider<EndpointConfigRepository> repositoryProvider) {
    return new ApiClientModule_ProvideEndpointConfigFactory(module, repositoryProvider);
  }

  public static EndpointConfig provideEndpointConfig(ApiClientModule instance,
      EndpointConfigRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndpointConfig(repository));
  }
}
