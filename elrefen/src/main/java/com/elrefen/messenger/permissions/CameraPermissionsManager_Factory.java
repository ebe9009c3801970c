/*
 * Supplies CameraPermissionsManager instances, each wrapping the SystemPermissionsManager that its
 * provider returns when get() runs.
 */
package com.elrefen.messenger.permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraPermissionsManager_Factory implements Factory<CameraPermissionsManager> {
  /**
   * Kept as a provider rather than resolved up front, so the system manager is looked up only when
   * a camera manager is built, once per get().
   */
  public final Provider<SystemPermissionsManager> systemPermissionsManagerProvider;

  public CameraPermissionsManager_Factory(
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider) {
    this.systemPermissionsManagerProvider = systemPermissionsManagerProvider;
  }

  @Override
  public CameraPermissionsManager get() {
    return newInstance(systemPermissionsManagerProvider.get());
  }

  public static CameraPermissionsManager_Factory create(
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider) {
    return new CameraPermissionsManager_Factory(systemPermissionsManagerProvider);
  }

  /**
   * Direct route for callers that already hold a system manager.
   */
  public static CameraPermissionsManager newInstance(
      SystemPermissionsManager systemPermissionsManager) {
    return new CameraPermissionsManager(systemPermissionsManager);
  }
}
