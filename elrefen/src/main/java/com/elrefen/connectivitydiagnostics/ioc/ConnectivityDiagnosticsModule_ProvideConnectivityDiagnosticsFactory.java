/*
 * Produces the ConnectivityDiagnostics binding by handing an IsConnectivityDiagnosticsEnabled
 * check and a ConnectivityDiagnosticsManager to the module's provideConnectivityDiagnostics
 * method. get() resolves both providers and calls the static helper, which delegates to the module
 * and throws on a null result.
 */
package com.elrefen.connectivitydiagnostics.ioc;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnostics;
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnosticsManager;
import com.elrefen.connectivitydiagnostics.domain.usecase.config.IsConnectivityDiagnosticsEnabled;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsModule_ProvideConnectivityDiagnosticsFactory implements Factory<ConnectivityDiagnostics> {
  /**
   * The fields here are private, so other code reaches this factory only through its public
   * constructor and get().
   */
  private final ConnectivityDiagnosticsModule module;

  private final Provider<IsConnectivityDiagnosticsEnabled> isConnectivityDiagnosticsEnabledProvider;

  private final Provider<ConnectivityDiagnosticsManager> connectivityDiagnosticsManagerProvider;

  public ConnectivityDiagnosticsModule_ProvideConnectivityDiagnosticsFactory(
      ConnectivityDiagnosticsModule module,
      Provider<IsConnectivityDiagnosticsEnabled> isConnectivityDiagnosticsEnabledProvider,
      Provider<ConnectivityDiagnosticsManager> connectivityDiagnosticsManagerProvider) {
    this.module = module;
    this.isConnectivityDiagnosticsEnabledProvider = isConnectivityDiagnosticsEnabledProvider;
    this.connectivityDiagnosticsManagerProvider = connectivityDiagnosticsManagerProvider;
  }

  @Override
  public ConnectivityDiagnostics get() {
    // Both providers are resolved on every call before the module method runs, regardless of what
    // that method does with them.
    return provideConnectivityDiagnostics(module, isConnectivityDiagnosticsEnabledProvider.get(), connectivityDiagnosticsManagerProvider.get());
  }

  public static ConnectivityDiagnostics provideConnectivityDiagnostics(
      ConnectivityDiagnosticsModule instance,
      IsConnectivityDiagnosticsEnabled isConnectivityDiagnosticsEnabled,
      ConnectivityDiagnosticsManager connectivityDiagnosticsManager) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // ConnectivityDiagnostics reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityDiagnostics(isConnectivityDiagnosticsEnabled, connectivityDiagnosticsManager));
  }
}
