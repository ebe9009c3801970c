/*
 * Yields the set of InitialPermissionData from the held ContactsPermissionsModule; get() delegates
 * to provideInitialPermissions, which calls the module and rejects a null set.
 */
package com.elrefen.nativecontacts.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.domain.InitialPermissionData;

import dagger.internal.Preconditions;

import java.util.Set;

public final class ContactsPermissionsModule_ProvideInitialPermissionsFactory
    implements Factory<Set<InitialPermissionData>> {
  public final ContactsPermissionsModule module;

  public ContactsPermissionsModule_ProvideInitialPermissionsFactory(ContactsPermissionsModule module) {
    this.module = module;
  }

  @Override
  public Set<InitialPermissionData> get() {
    return provideInitialPermissions(module);
  }

  public static ContactsPermissionsModule_ProvideInitialPermissionsFactory create(
      ContactsPermissionsModule module) {
    return new ContactsPermissionsModule_ProvideInitialPermissionsFactory(module);
  }

  public static Set<InitialPermissionData> provideInitialPermissions(ContactsPermissionsModule instance) {
    // A null set throws NullPointerException here, while an empty set passes through unchanged;
    // the set comes back as the same object the module returned, without copying.
    return Preconditions.checkNotNullFromProvides(instance.provideInitialPermissions());
  }
}
