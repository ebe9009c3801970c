/*
 * Supplies LocationPermissionsManager instances, each wrapping the SystemPermissionsManager that
 * its provider yields at get() time.
 */
package com.elrefen.messenger.permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPermissionsManager_Factory implements Factory<LocationPermissionsManager> {
  public final Provider<SystemPermissionsManager> systemPermissionsManagerProvider;

  public LocationPermissionsManager_Factory(
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider) {
    this.systemPermissionsManagerProvider = systemPermissionsManagerProvider;
  }

  @Override
  public LocationPermissionsManager get() {
    // Resolves the provider and builds a new location manager on each call; nothing is cached
    // here.
    return newInstance(systemPermissionsManagerProvider.get());
  }

  /**
   * Wraps the provider without resolving it, so no SystemPermissionsManager is requested until
   * get().
   */
  public static LocationPermissionsManager_Factory create(
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider) {
    return new LocationPermissionsManager_Factory(systemPermissionsManagerProvider);
  }

  public static LocationPermissionsManager newInstance(
      SystemPermissionsManager systemPermissionsManager) {
    return new LocationPermissionsManager(systemPermissionsManager);
  }
}
