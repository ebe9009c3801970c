/*
 * Dagger factory for ResetCallInterceptorLoggedInConfig, wired with the same two dependencies as
 * the non-logged-in reset: the call interceptor repository and the build-config enablement check.
 * Both providers are stored by create and resolved only inside get, which builds a fresh use case
 * every time. newInstance lets callers that already hold both instances skip the providers.
 */
package com.elrefen.callinterceptor.domain.usecase;

import dagger.internal.Factory;

import com.elrefen.callinterceptor.data.CallInterceptorRepository;

import javax.inject.Provider;

public final class ResetCallInterceptorLoggedInConfig_Factory implements Factory<ResetCallInterceptorLoggedInConfig> {
  public final Provider<CallInterceptorRepository> repositoryProvider;

  public final Provider<IsCallInterceptorEnabledByBuildConfig> configProvider;

  public ResetCallInterceptorLoggedInConfig_Factory(
      Provider<CallInterceptorRepository> repositoryProvider,
      Provider<IsCallInterceptorEnabledByBuildConfig> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ResetCallInterceptorLoggedInConfig get() {
    // The repository is fetched before the config, in the order the constructor declares them.
    // Whether the same repository reaches both reset use cases depends on how its provider is
    // scoped.
    return newInstance(repositoryProvider.get(), configProvider.get());
  }

  public static ResetCallInterceptorLoggedInConfig_Factory create(
      Provider<CallInterceptorRepository> repositoryProvider,
      Provider<IsCallInterceptorEnabledByBuildConfig> configProvider) {
    return new ResetCallInterceptorLoggedInConfig_Factory(repositoryProvider, configProvider);
  }

  public static ResetCallInterceptorLoggedInConfig newInstance(CallInterceptorRepository repository,
      IsCallInterceptorEnabledByBuildConfig config) {
    return new ResetCallInterceptorLoggedInConfig(repository, config);
  }
}
