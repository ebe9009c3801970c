/*
 * Builds ConnectivityDiagnosticsStorage for Dagger from a KeyValueStorage provider: create wraps
 * the provider, and get resolves it and hands the value to newInstance, which calls the
 * constructor.
 */
package com.elrefen.connectivitydiagnostics.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsStorage_Factory implements Factory<ConnectivityDiagnosticsStorage> {
  public final Provider<KeyValueStorage> storage;

  public ConnectivityDiagnosticsStorage_Factory(Provider<KeyValueStorage> storage) {
    this.storage = storage;
  }

  /**
   * Resolves the storage provider again on every call, so each get returns a new
   * ConnectivityDiagnosticsStorage.
   */
  @Override public ConnectivityDiagnosticsStorage get() {
    return newInstance(storage.get());
  }

  public static ConnectivityDiagnosticsStorage_Factory create(Provider<KeyValueStorage> storage) {
    return new ConnectivityDiagnosticsStorage_Factory(storage);
  }

  public static ConnectivityDiagnosticsStorage newInstance(KeyValueStorage storage) {
    return new ConnectivityDiagnosticsStorage(storage);
  }
}
