/*
 * Provides the Set of InitialPermissionData contributed by
 * ConnectivityDiagnosticsFeaturePermissionsModule. It has no provider dependencies: get() passes
 * the stored module to provideInitialPermissions, which calls the module's method and throws if
 * that method returns null instead of a set.
 */
package com.elrefen.connectivitydiagnostics.ioc;

import injection.Factory;

import com.elrefen.messenger.permissions.domain.InitialPermissionData;

import dagger.internal.Preconditions;

import java.util.Set;

public final class ConnectivityDiagnosticsFeaturePermissionsModule_ProvideInitialPermissionsFactory implements Factory<Set<InitialPermissionData>> {
  public final ConnectivityDiagnosticsFeaturePermissionsModule module;

  public ConnectivityDiagnosticsFeaturePermissionsModule_ProvideInitialPermissionsFactory(ConnectivityDiagnosticsFeaturePermissionsModule module) {
    this.module = module;
  }

  @Override
  public Set<InitialPermissionData> get() {
    // The module method runs on every call, so whether the same set comes back each time depends
    // on that method.
    return provideInitialPermissions(module);
  }

  public static ConnectivityDiagnosticsFeaturePermissionsModule_ProvideInitialPermissionsFactory create(ConnectivityDiagnosticsFeaturePermissionsModule module) {
    return new ConnectivityDiagnosticsFeaturePermissionsModule_ProvideInitialPermissionsFactory(module);
  }

  public static Set<InitialPermissionData> provideInitialPermissions(
      ConnectivityDiagnosticsFeaturePermissionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInitialPermissions());
  }
}
