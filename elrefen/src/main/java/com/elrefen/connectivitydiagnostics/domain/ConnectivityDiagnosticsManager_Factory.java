/*
 * Supplies ConnectivityDiagnosticsManager to Dagger from two providers, a ConnectionMonitor and a
 * RunConnectivityDiagnostic. get resolves both in that order and passes the results to
 * newInstance, the one place that calls the constructor. create is the static way to wrap existing
 * providers.
 */
package com.elrefen.connectivitydiagnostics.domain;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.domain.usecase.RunConnectivityDiagnostic;
import com.elrefen.messenger.core.services.ConnectionMonitor;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsManager_Factory
    implements Factory<ConnectivityDiagnosticsManager> {
  public final Provider<ConnectionMonitor> connectionMonitor;

  public final Provider<RunConnectivityDiagnostic> diagnostic;

  public ConnectivityDiagnosticsManager_Factory(Provider<ConnectionMonitor> connectionMonitor,
      Provider<RunConnectivityDiagnostic> diagnostic) {
    this.connectionMonitor = connectionMonitor;
    this.diagnostic = diagnostic;
  }

  @Override public ConnectivityDiagnosticsManager get() {
    return newInstance(connectionMonitor.get(), diagnostic.get());
  }

  public static ConnectivityDiagnosticsManager_Factory create(
      Provider<ConnectionMonitor> connectionMonitor,
      Provider<RunConnectivityDiagnostic> diagnostic) {
    return new ConnectivityDiagnosticsManager_Factory(connectionMonitor, diagnostic);
  }

  /**
   * Arguments go to the constructor by position, so their order must match its parameter list.
   * Callers that already hold both instances can use this directly and skip the providers.
   */
  public static ConnectivityDiagnosticsManager newInstance(ConnectionMonitor connectionMonitor,
      RunConnectivityDiagnostic diagnostic) {
    return new ConnectivityDiagnosticsManager(connectionMonitor, diagnostic);
  }
}
