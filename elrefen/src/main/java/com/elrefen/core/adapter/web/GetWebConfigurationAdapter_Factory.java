/*
 * Provides GetWebConfigurationAdapter objects backed by a GetMVNOSessionConfig provider. The
 * factory stores only that provider. get() resolves it at call time and passes the result to
 * newInstance, which wraps it in a new adapter.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig;

import javax.inject.Provider;

public final class GetWebConfigurationAdapter_Factory implements Factory<GetWebConfigurationAdapter> {
  public final Provider<GetMVNOSessionConfig> configProvider;

  public GetWebConfigurationAdapter_Factory(Provider<GetMVNOSessionConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public GetWebConfigurationAdapter get() {
    // Resolving the provider here defers any work it does until an adapter is actually requested.
    return newInstance(configProvider.get());
  }

  public static GetWebConfigurationAdapter_Factory create(
      Provider<GetMVNOSessionConfig> configProvider) {
    return new GetWebConfigurationAdapter_Factory(configProvider);
  }

  public static GetWebConfigurationAdapter newInstance(GetMVNOSessionConfig config) {
    return new GetWebConfigurationAdapter(config);
  }
}
