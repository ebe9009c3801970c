/*
 * Dagger factory that builds ResetCallInterceptorConfig from the call interceptor repository and
 * the build-config enablement check, both pulled from their providers on each get. create keeps
 * the two providers without resolving them, so nothing is constructed until get runs. newInstance
 * passes instances the caller already holds to the constructor in the same repository-then-config
 * order.
 */
package com.elrefen.callinterceptor.domain.usecase;

import dagger.internal.Factory;

import com.elrefen.callinterceptor.data.CallInterceptorRepository;

import javax.inject.Provider;

public final class ResetCallInterceptorConfig_Factory implements Factory<ResetCallInterceptorConfig> {
  public final Provider<CallInterceptorRepository> repositoryProvider;

  public final Provider<IsCallInterceptorEnabledByBuildConfig> configProvider;

  public ResetCallInterceptorConfig_Factory(
      Provider<CallInterceptorRepository> repositoryProvider,
      Provider<IsCallInterceptorEnabledByBuildConfig> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ResetCallInterceptorConfig get() {
    // The repository provider is resolved first and the config provider second, matching the
    // constructor's parameter order, and each call yields a new use case.
    return newInstance(repositoryProvider.get(), configProvider.get());
  }

  public static ResetCallInterceptorConfig_Factory create(
      Provider<CallInterceptorRepository> repositoryProvider,
      Provider<IsCallInterceptorEnabledByBuildConfig> configProvider) {
    return new ResetCallInterceptorConfig_Factory(repositoryProvider, configProvider);
  }

  public static ResetCallInterceptorConfig newInstance(CallInterceptorRepository repository,
      IsCallInterceptorEnabledByBuildConfig config) {
    return new ResetCallInterceptorConfig(repository, config);
  }
}
