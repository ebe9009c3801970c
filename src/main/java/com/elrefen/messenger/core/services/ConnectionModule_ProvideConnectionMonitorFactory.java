/*
 * Supplies the ConnectionMonitor binding by resolving an AndroidConnectionMonitor and passing it
 * to ConnectionModule.provideConnectionMonitor, whose result is returned. get() resolves the
 * provider on each call, and the static provideConnectionMonitor accepts an existing monitor
 * directly.
 */
package com.elrefen.messenger.core.services;

import di.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionModule_ProvideConnectionMonitorFactory implements Factory<ConnectionMonitor> {
  public final ConnectionModule connectionModule;

  public final Provider<AndroidConnectionMonitor> androidConnectionMonitorProvider;

  public ConnectionModule_ProvideConnectionMonitorFactory(ConnectionModule connectionModule,
      Provider<AndroidConnectionMonitor> androidConnectionMonitorProvider) {
    this.connectionModule = connectionModule;
    this.androidConnectionMonitorProvider = androidConnectionMonitorProvider;
  }

  @Override
  public ConnectionMonitor get() {
    return provideConnectionMonitor(connectionModule, androidConnectionMonitorProvider.get());
  }

  public static ConnectionModule_ProvideConnectionMonitorFactory create(
      ConnectionModule connectionModule,
      Provider<AndroidConnectionMonitor> androidConnectionMonitorProvider) {
    return new ConnectionModule_ProvideConnectionMonitorFactory(connectionModule, androidConnectionMonitorProvider);
  }

  public static ConnectionMonitor provideConnectionMonitor(ConnectionModule instance,
      AndroidConnectionMonitor androidConnectionMonitor) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException,
    // so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionMonitor(androidConnectionMonitor));
  }
}
