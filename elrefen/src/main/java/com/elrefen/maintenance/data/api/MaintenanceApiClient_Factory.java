/*
 * Produces MaintenanceApiClient instances by resolving an ApiClient from its provider on each get
 * and passing it to the constructor through newInstance.
 */
package com.elrefen.maintenance.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class MaintenanceApiClient_Factory implements Factory<MaintenanceApiClient> {
    public final Provider<ApiClient> apiClientProvider;

    public MaintenanceApiClient_Factory(Provider<ApiClient> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    @Override public MaintenanceApiClient get() {
        // A new MaintenanceApiClient is built per call; the ApiClient it wraps is shared only if
        // apiClientProvider returns a shared instance.
        return newInstance(apiClientProvider.get());
    }

    public static MaintenanceApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
        return new MaintenanceApiClient_Factory(apiClientProvider);
    }

    public static MaintenanceApiClient newInstance(ApiClient apiClient) {
        return new MaintenanceApiClient(apiClient);
    }
}
