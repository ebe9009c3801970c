/*
 * Creates ConnectivityDiagnosticsRepository objects on top of a ConnectivityDiagnosticsStorage
 * supplied by an injected provider.
 */
package com.elrefen.connectivitydiagnostics.data;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.data.storage.ConnectivityDiagnosticsStorage;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsRepository_Factory
        implements Factory<ConnectivityDiagnosticsRepository> {
    public final Provider<ConnectivityDiagnosticsStorage> storageProvider;

    public ConnectivityDiagnosticsRepository_Factory(
            Provider<ConnectivityDiagnosticsStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public ConnectivityDiagnosticsRepository get() {
        // Asks for storage on every call, so whether repositories share one storage object depends
        // entirely on how storageProvider is bound.
        return newInstance(storageProvider.get());
    }

    public static ConnectivityDiagnosticsRepository_Factory create(
            Provider<ConnectivityDiagnosticsStorage> storageProvider) {
        return new ConnectivityDiagnosticsRepository_Factory(storageProvider);
    }

    /**
     * Builds the repository from a storage object the caller already holds, bypassing the
     * provider. create() is the matching entry for wiring with a provider.
     */
    public static ConnectivityDiagnosticsRepository newInstance(
            ConnectivityDiagnosticsStorage storage) {
        return new ConnectivityDiagnosticsRepository(storage);
    }
}
