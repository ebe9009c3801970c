/*
 * Supplies ContactAvatarToAvatarMapper, which needs no dependencies, through one shared factory
 * object.
 */
package com.elrefen.messenger.participants.mapper;

import dagger.internal.Factory;

public final class ContactAvatarToAvatarMapper_Factory implements Factory<ContactAvatarToAvatarMapper> {
  @Override
  public ContactAvatarToAvatarMapper get() {
    return newInstance();
  }

  public static ContactAvatarToAvatarMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactAvatarToAvatarMapper newInstance() {
    return new ContactAvatarToAvatarMapper();
  }

  /**
   * The holder defers creating the shared factory until create() first touches INSTANCE, and class
   * initialization makes that happen once.
   */
  public static final class InstanceHolder {
    public static final ContactAvatarToAvatarMapper_Factory INSTANCE = new ContactAvatarToAvatarMapper_Factory();
  }
}
