/*
 * Yields the ContactsFeatureStatus produced by the held ContactsPermissionsModule; there are no
 * other dependencies, so get() just calls the module's provideContactFeatureStatus and rejects
 * null.
 */
package com.elrefen.nativecontacts.ioc;

import dagger.internal.Factory;

import com.elrefen.nativecontacts.ContactsFeatureStatus;

import dagger.internal.Preconditions;

public final class ContactsPermissionsModule_ProvideContactFeatureStatusFactory
    implements Factory<ContactsFeatureStatus> {
  public final ContactsPermissionsModule module;

  public ContactsPermissionsModule_ProvideContactFeatureStatusFactory(ContactsPermissionsModule module) {
    this.module = module;
  }

  @Override
  public ContactsFeatureStatus get() {
    return provideContactFeatureStatus(module);
  }

  public static ContactsPermissionsModule_ProvideContactFeatureStatusFactory create(
      ContactsPermissionsModule module) {
    return new ContactsPermissionsModule_ProvideContactFeatureStatusFactory(module);
  }

  public static ContactsFeatureStatus provideContactFeatureStatus(ContactsPermissionsModule instance) {
    // Throws NullPointerException if the module returns null, so a missing status fails here
    // during injection rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideContactFeatureStatus());
  }
}
