/*
 * Supplies a ShowLocationPermissionsRationaleIfNeeded for Dagger by taking a
 * ShowLocationPermissionsRationaleIfNeededAdapter from its provider and handing it to
 * PermissionsCoreModule.provideShowPermissionsRationaleIfNeeded. get fetches the adapter and
 * delegates to the static provide method, which calls the module and checks the result for null.
 */
package com.elrefen.core.adapter.permissions;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.ShowLocationPermissionsRationaleIfNeeded;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsCoreModule_ProvideShowPermissionsRationaleIfNeededFactory
implements Factory<ShowLocationPermissionsRationaleIfNeeded> {
    public final PermissionsCoreModule module;
    public final Provider<ShowLocationPermissionsRationaleIfNeededAdapter> adapterProvider;

    public PermissionsCoreModule_ProvideShowPermissionsRationaleIfNeededFactory(PermissionsCoreModule permissionsCoreModule, Provider<ShowLocationPermissionsRationaleIfNeededAdapter> provider) {
        this.module = permissionsCoreModule;
        this.adapterProvider = provider;
    }

    @Override
    public ShowLocationPermissionsRationaleIfNeeded get() {
        // Each get call asks the provider again. Whether that yields a shared adapter or a new one
        // depends on the provider's scope.
        return PermissionsCoreModule_ProvideShowPermissionsRationaleIfNeededFactory.provideShowPermissionsRationaleIfNeeded(this.module, this.adapterProvider.get());
    }

    public static PermissionsCoreModule_ProvideShowPermissionsRationaleIfNeededFactory create(PermissionsCoreModule permissionsCoreModule, Provider<ShowLocationPermissionsRationaleIfNeededAdapter> provider) {
        return new PermissionsCoreModule_ProvideShowPermissionsRationaleIfNeededFactory(permissionsCoreModule, provider);
    }

    /**
     * Can be used without a factory instance. It throws a NullPointerException through
     * checkNotNullFromProvides when the module method returns null.
     */
    public static ShowLocationPermissionsRationaleIfNeeded provideShowPermissionsRationaleIfNeeded(PermissionsCoreModule permissionsCoreModule, ShowLocationPermissionsRationaleIfNeededAdapter showLocationPermissionsRationaleIfNeededAdapter) {
        return Preconditions.checkNotNullFromProvides(permissionsCoreModule.provideShowPermissionsRationaleIfNeeded(showLocationPermissionsRationaleIfNeededAdapter));
    }
}
