/*
 * Builds JsBridgePermissionManager objects for dependency injection. It holds a Provider of
 * SystemPermissionsManager and asks it for a value only when an instance is requested.
 */
package com.elrefen.web.permissions;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.SystemPermissionsManager;

import javax.inject.Provider;

public final class JsBridgePermissionManager_Factory implements Factory<JsBridgePermissionManager> {
  public final Provider<SystemPermissionsManager> managerProvider;

  public JsBridgePermissionManager_Factory(Provider<SystemPermissionsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public JsBridgePermissionManager get() {
    // Each call fetches the manager from the provider again and constructs a fresh
    // JsBridgePermissionManager, so no instance is cached by this factory.
    return newInstance(managerProvider.get());
  }

  public static JsBridgePermissionManager_Factory create(
      Provider<SystemPermissionsManager> managerProvider) {
    return new JsBridgePermissionManager_Factory(managerProvider);
  }

  public static JsBridgePermissionManager newInstance(SystemPermissionsManager manager) {
    return new JsBridgePermissionManager(manager);
  }
}
