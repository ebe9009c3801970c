/*
 * Builds new CurrentUserUpdateDispatcher objects for Dagger; they have no dependencies, so one
 * shared factory serves every caller of create.
 */
package com.elrefen.messenger.session.currentuser;

import dagger.internal.Factory;

public final class CurrentUserUpdateDispatcher_Factory implements Factory<CurrentUserUpdateDispatcher> {
  @Override
  public CurrentUserUpdateDispatcher get() {
    return newInstance();
  }

  public static CurrentUserUpdateDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentUserUpdateDispatcher newInstance() {
    return new CurrentUserUpdateDispatcher();
  }

  /**
   * The holder class is only loaded when create first reads INSTANCE, so the single factory is
   * made lazily, and the JVM's class initialisation makes that step thread-safe.
   */
  public static final class InstanceHolder {
    public static final CurrentUserUpdateDispatcher_Factory INSTANCE = new CurrentUserUpdateDispatcher_Factory();
  }
}
