/*
 * Supplies a ShouldRequestInitialPermissions for Dagger by taking a
 * ShouldRequestInitialPermissionsInteractor from its provider and handing it to
 * PermissionsCoreModule.provideShouldRequestInitialPermissions. get fetches the interactor on each
 * call. The static provide method makes the module call and does the null check, so it can also be
 * used without a factory instance.
 */
package com.elrefen.core.adapter.permissions;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.interactor.ShouldRequestInitialPermissions;
import com.elrefen.messenger.permissions.ioc.ShouldRequestInitialPermissionsInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsCoreModule_ProvideShouldRequestInitialPermissionsFactory
implements Factory<ShouldRequestInitialPermissions> {
    public final PermissionsCoreModule module;
    public final Provider<ShouldRequestInitialPermissionsInteractor> interactorProvider;

    public PermissionsCoreModule_ProvideShouldRequestInitialPermissionsFactory(PermissionsCoreModule permissionsCoreModule, Provider<ShouldRequestInitialPermissionsInteractor> provider) {
        this.module = permissionsCoreModule;
        this.interactorProvider = provider;
    }

    @Override
    public ShouldRequestInitialPermissions get() {
        // The interactor is fetched here rather than in the constructor, so building the factory
        // never creates the interactor.
        return PermissionsCoreModule_ProvideShouldRequestInitialPermissionsFactory.provideShouldRequestInitialPermissions(this.module, this.interactorProvider.get());
    }

    public static PermissionsCoreModule_ProvideShouldRequestInitialPermissionsFactory create(PermissionsCoreModule permissionsCoreModule, Provider<ShouldRequestInitialPermissionsInteractor> provider) {
        return new PermissionsCoreModule_ProvideShouldRequestInitialPermissionsFactory(permissionsCoreModule, provider);
    }

    public static ShouldRequestInitialPermissions provideShouldRequestInitialPermissions(PermissionsCoreModule permissionsCoreModule, ShouldRequestInitialPermissionsInteractor shouldRequestInitialPermissionsInteractor) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of returning.
        return Preconditions.checkNotNullFromProvides(permissionsCoreModule.provideShouldRequestInitialPermissions(shouldRequestInitialPermissionsInteractor));
    }
}
