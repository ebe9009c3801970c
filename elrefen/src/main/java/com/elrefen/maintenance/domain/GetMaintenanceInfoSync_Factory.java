/*
 * Builds GetMaintenanceInfoSync around a MaintenanceBL taken from the injected provider, with
 * create wrapping the provider and newInstance calling the constructor.
 */
package com.elrefen.maintenance.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMaintenanceInfoSync_Factory implements Factory<GetMaintenanceInfoSync> {
    public final Provider<MaintenanceBL> maintenanceBLProvider;

    public GetMaintenanceInfoSync_Factory(Provider<MaintenanceBL> maintenanceBLProvider) {
        this.maintenanceBLProvider = maintenanceBLProvider;
    }

    @Override public GetMaintenanceInfoSync get() {
        // The provider is resolved afresh per call, so each GetMaintenanceInfoSync gets whatever
        // MaintenanceBL the provider hands out at that moment.
        return newInstance(maintenanceBLProvider.get());
    }

    public static GetMaintenanceInfoSync_Factory create(
            Provider<MaintenanceBL> maintenanceBLProvider) {
        return new GetMaintenanceInfoSync_Factory(maintenanceBLProvider);
    }

    public static GetMaintenanceInfoSync newInstance(MaintenanceBL maintenanceBL) {
        return new GetMaintenanceInfoSync(maintenanceBL);
    }
}
