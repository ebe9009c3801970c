/*
 * Supplies a ShowBackgroundLocationPermissionRationaleIfNeeded for Dagger by taking a
 * ShowBackgroundLocationPermissionRationaleIfNeededAdapter from its provider and passing it to
 * PermissionsCoreModule.provideShowBackgroundLocationPermission. The module method decides which
 * object is returned. The factory only resolves the adapter and rejects a null result.
 */
package com.elrefen.core.adapter.permissions;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.location.ShowBackgroundLocationPermissionRationaleIfNeeded;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsCoreModule_ProvideShowBackgroundLocationPermissionFactory
implements Factory<ShowBackgroundLocationPermissionRationaleIfNeeded> {
    public final PermissionsCoreModule module;
    /**
     * The adapter is resolved on every get call rather than once, so the factory holds no adapter
     * instance of its own.
     */
    public final Provider<ShowBackgroundLocationPermissionRationaleIfNeededAdapter> adapterProvider;

    public PermissionsCoreModule_ProvideShowBackgroundLocationPermissionFactory(PermissionsCoreModule permissionsCoreModule, Provider<ShowBackgroundLocationPermissionRationaleIfNeededAdapter> provider) {
        this.module = permissionsCoreModule;
        this.adapterProvider = provider;
    }

    @Override
    public ShowBackgroundLocationPermissionRationaleIfNeeded get() {
        return PermissionsCoreModule_ProvideShowBackgroundLocationPermissionFactory.provideShowBackgroundLocationPermission(this.module, this.adapterProvider.get());
    }

    /**
     * Wiring code can use this instead of the constructor. It stores the module and provider
     * without calling either.
     */
    public static PermissionsCoreModule_ProvideShowBackgroundLocationPermissionFactory create(PermissionsCoreModule permissionsCoreModule, Provider<ShowBackgroundLocationPermissionRationaleIfNeededAdapter> provider) {
        return new PermissionsCoreModule_ProvideShowBackgroundLocationPermissionFactory(permissionsCoreModule, provider);
    }

    public static ShowBackgroundLocationPermissionRationaleIfNeeded provideShowBackgroundLocationPermission(PermissionsCoreModule permissionsCoreModule, ShowBackgroundLocationPermissionRationaleIfNeededAdapter showBackgroundLocationPermissionRationaleIfNeededAdapter) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, which
        // keeps null out of the graph.
        return Preconditions.checkNotNullFromProvides(permissionsCoreModule.provideShowBackgroundLocationPermission(showBackgroundLocationPermissionRationaleIfNeededAdapter));
    }
}
