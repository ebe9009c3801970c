/*
 * Supplies InitMaintenanceInfoProcesses objects, each built from a MaintenanceBL resolved through
 * the stored provider when get runs.
 */
package com.elrefen.maintenance.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitMaintenanceInfoProcesses_Factory implements Factory<InitMaintenanceInfoProcesses> {
    public final Provider<MaintenanceBL> maintenanceBLProvider;

    public InitMaintenanceInfoProcesses_Factory(Provider<MaintenanceBL> maintenanceBLProvider) {
        this.maintenanceBLProvider = maintenanceBLProvider;
    }

    @Override public InitMaintenanceInfoProcesses get() {
        // Resolution happens at get time, not in the factory constructor, so no MaintenanceBL is
        // requested until an InitMaintenanceInfoProcesses is actually asked for.
        return newInstance(maintenanceBLProvider.get());
    }

    public static InitMaintenanceInfoProcesses_Factory create(
            Provider<MaintenanceBL> maintenanceBLProvider) {
        return new InitMaintenanceInfoProcesses_Factory(maintenanceBLProvider);
    }

    public static InitMaintenanceInfoProcesses newInstance(MaintenanceBL maintenanceBL) {
        return new InitMaintenanceInfoProcesses(maintenanceBL);
    }
}
