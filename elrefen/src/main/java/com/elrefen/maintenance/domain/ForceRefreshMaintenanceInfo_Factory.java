/*
 * Supplies ForceRefreshMaintenanceInfo, resolving one MaintenanceBL per get call and passing it to
 * the constructor via newInstance.
 */
package com.elrefen.maintenance.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForceRefreshMaintenanceInfo_Factory implements Factory<ForceRefreshMaintenanceInfo> {
    public final Provider<MaintenanceBL> maintenanceBLProvider;

    public ForceRefreshMaintenanceInfo_Factory(Provider<MaintenanceBL> maintenanceBLProvider) {
        this.maintenanceBLProvider = maintenanceBLProvider;
    }

    @Override public ForceRefreshMaintenanceInfo get() {
        // Each call builds a new ForceRefreshMaintenanceInfo; it shares a MaintenanceBL with the
        // other maintenance use cases only if maintenanceBLProvider returns one instance.
        return newInstance(maintenanceBLProvider.get());
    }

    public static ForceRefreshMaintenanceInfo_Factory create(
            Provider<MaintenanceBL> maintenanceBLProvider) {
        return new ForceRefreshMaintenanceInfo_Factory(maintenanceBLProvider);
    }

    public static ForceRefreshMaintenanceInfo newInstance(MaintenanceBL maintenanceBL) {
        return new ForceRefreshMaintenanceInfo(maintenanceBL);
    }
}
