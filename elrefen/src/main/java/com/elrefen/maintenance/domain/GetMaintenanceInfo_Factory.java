/*
 * Creates GetMaintenanceInfo from a single MaintenanceBL dependency; get resolves it from the
 * provider and newInstance performs the construction.
 */
package com.elrefen.maintenance.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMaintenanceInfo_Factory implements Factory<GetMaintenanceInfo> {
    public final Provider<MaintenanceBL> maintenanceBLProvider;

    public GetMaintenanceInfo_Factory(Provider<MaintenanceBL> maintenanceBLProvider) {
        this.maintenanceBLProvider = maintenanceBLProvider;
    }

    @Override public GetMaintenanceInfo get() {
        // A new GetMaintenanceInfo is returned every call; reuse of the underlying MaintenanceBL
        // depends entirely on what the provider returns.
        return newInstance(maintenanceBLProvider.get());
    }

    public static GetMaintenanceInfo_Factory create(
            Provider<MaintenanceBL> maintenanceBLProvider) {
        return new GetMaintenanceInfo_Factory(maintenanceBLProvider);
    }

    public static GetMaintenanceInfo newInstance(MaintenanceBL maintenanceBL) {
        return new GetMaintenanceInfo(maintenanceBL);
    }
}
