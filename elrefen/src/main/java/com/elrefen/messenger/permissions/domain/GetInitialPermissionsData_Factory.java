/*
 * Dagger factory that creates GetInitialPermissionsData objects from an InitialPermissionsBL
 * supplied by a provider.
 */
package com.elrefen.messenger.permissions.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.InitialPermissionsBL;

import javax.inject.Provider;

public final class GetInitialPermissionsData_Factory implements Factory<GetInitialPermissionsData> {
  public final Provider<InitialPermissionsBL> initialPermissionsBLProvider;

  public GetInitialPermissionsData_Factory(
      Provider<InitialPermissionsBL> initialPermissionsBLProvider) {
    this.initialPermissionsBLProvider = initialPermissionsBLProvider;
  }

  /**
   * Resolves the provider and constructs a new GetInitialPermissionsData on each call; any sharing
   * of the InitialPermissionsBL comes from the provider's own scoping.
   */
  @Override
  public GetInitialPermissionsData get() {
    return newInstance(initialPermissionsBLProvider.get());
  }

  public static GetInitialPermissionsData_Factory create(
      Provider<InitialPermissionsBL> initialPermissionsBLProvider) {
    return new GetInitialPermissionsData_Factory(initialPermissionsBLProvider);
  }

  public static GetInitialPermissionsData newInstance(InitialPermissionsBL initialPermissionsBL) {
    return new GetInitialPermissionsData(initialPermissionsBL);
  }
}
