/*
 * Supplies a ShowPermissionsInApp for Dagger by taking a ShowPermissionsInAppAdapter from its
 * provider and passing it to PermissionsCoreModule.provideShowPermissionsInApp. The module's
 * return value is checked for null. get performs both steps on each call, while create and the
 * constructor only store the module and provider.
 */
package com.elrefen.core.adapter.permissions;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.ShowPermissionsInApp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsCoreModule_ProvideShowPermissionsInAppFactory
implements Factory<ShowPermissionsInApp> {
    public final PermissionsCoreModule module;
    public final Provider<ShowPermissionsInAppAdapter> adapterProvider;

    public PermissionsCoreModule_ProvideShowPermissionsInAppFactory(PermissionsCoreModule permissionsCoreModule, Provider<ShowPermissionsInAppAdapter> provider) {
        this.module = permissionsCoreModule;
        this.adapterProvider = provider;
    }

    @Override
    public ShowPermissionsInApp get() {
        // The adapter is resolved here when get runs, so a provider failure shows up at that point
        // and not at construction.
        return PermissionsCoreModule_ProvideShowPermissionsInAppFactory.provideShowPermissionsInApp(this.module, this.adapterProvider.get());
    }

    public static PermissionsCoreModule_ProvideShowPermissionsInAppFactory create(PermissionsCoreModule permissionsCoreModule, Provider<ShowPermissionsInAppAdapter> provider) {
        return new PermissionsCoreModule_ProvideShowPermissionsInAppFactory(permissionsCoreModule, provider);
    }

    public static ShowPermissionsInApp provideShowPermissionsInApp(PermissionsCoreModule permissionsCoreModule, ShowPermissionsInAppAdapter showPermissionsInAppAdapter) {
        return Preconditions.checkNotNullFromProvides(permissionsCoreModule.provideShowPermissionsInApp(showPermissionsInAppAdapter));
    }
}
