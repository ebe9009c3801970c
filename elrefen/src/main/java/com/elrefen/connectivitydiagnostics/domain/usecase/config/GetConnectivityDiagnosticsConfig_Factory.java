/*
 * Provides GetConnectivityDiagnosticsConfig to Dagger, built from a
 * ConnectivityDiagnosticsRepository provider.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.config;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository;

import javax.inject.Provider;

public final class GetConnectivityDiagnosticsConfig_Factory
    implements Factory<GetConnectivityDiagnosticsConfig> {
  public final Provider<ConnectivityDiagnosticsRepository> repository;

  public GetConnectivityDiagnosticsConfig_Factory(
      Provider<ConnectivityDiagnosticsRepository> repository) {
    this.repository = repository;
  }

  /**
   * Resolves the repository provider on each call and constructs a new
   * GetConnectivityDiagnosticsConfig through newInstance.
   */
  @Override public GetConnectivityDiagnosticsConfig get() {
    return newInstance(repository.get());
  }

  public static GetConnectivityDiagnosticsConfig_Factory create(
      Provider<ConnectivityDiagnosticsRepository> repository) {
    return new GetConnectivityDiagnosticsConfig_Factory(repository);
  }

  /**
   * Direct construction path for callers that hold a repository. get and this method share the
   * same constructor call, so a constructor change needs only this line updated.
   */
  public static GetConnectivityDiagnosticsConfig newInstance(
      ConnectivityDiagnosticsRepository repository) {
    return new GetConnectivityDiagnosticsConfig(repository);
  }
}
