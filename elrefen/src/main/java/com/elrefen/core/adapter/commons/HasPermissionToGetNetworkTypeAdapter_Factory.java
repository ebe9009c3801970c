/*
 * Builds HasPermissionToGetNetworkTypeAdapter instances for Dagger by wrapping a Provider of
 * SystemPermissionsManager. get() pulls a manager from that provider and hands it to newInstance,
 * which calls the adapter's constructor.
 */
package com.elrefen.core.adapter.commons;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.SystemPermissionsManager;

import javax.inject.Provider;

public final class HasPermissionToGetNetworkTypeAdapter_Factory implements Factory<HasPermissionToGetNetworkTypeAdapter> {
  public final Provider<SystemPermissionsManager> permissionsManagerProvider;

  public HasPermissionToGetNetworkTypeAdapter_Factory(
      Provider<SystemPermissionsManager> permissionsManagerProvider) {
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public HasPermissionToGetNetworkTypeAdapter get() {
    // The manager is resolved when get() is called, so every call constructs a fresh adapter, and
    // this class keeps no cached instance.
    return newInstance(permissionsManagerProvider.get());
  }

  public static HasPermissionToGetNetworkTypeAdapter_Factory create(
      Provider<SystemPermissionsManager> permissionsManagerProvider) {
    return new HasPermissionToGetNetworkTypeAdapter_Factory(permissionsManagerProvider);
  }

  public static HasPermissionToGetNetworkTypeAdapter newInstance(
      SystemPermissionsManager permissionsManager) {
    return new HasPermissionToGetNetworkTypeAdapter(permissionsManager);
  }
}
