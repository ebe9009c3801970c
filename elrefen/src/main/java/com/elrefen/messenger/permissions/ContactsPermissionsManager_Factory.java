/*
 * Supplies ContactsPermissionsManager instances built around a SystemPermissionsManager taken from
 * a provider.
 */
package com.elrefen.messenger.permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsPermissionsManager_Factory implements Factory<ContactsPermissionsManager> {
  public final Provider<SystemPermissionsManager> systemPermissionsManagerProvider;

  public ContactsPermissionsManager_Factory(
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider) {
    this.systemPermissionsManagerProvider = systemPermissionsManagerProvider;
  }

  @Override
  public ContactsPermissionsManager get() {
    // Every call resolves the provider and returns a new manager, so this factory caches no
    // contacts manager.
    return newInstance(systemPermissionsManagerProvider.get());
  }

  public static ContactsPermissionsManager_Factory create(
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider) {
    return new ContactsPermissionsManager_Factory(systemPermissionsManagerProvider);
  }

  /**
   * Skips providers entirely for callers that already hold a SystemPermissionsManager.
   */
  public static ContactsPermissionsManager newInstance(
      SystemPermissionsManager systemPermissionsManager) {
    return new ContactsPermissionsManager(systemPermissionsManager);
  }
}
