/*
 * Dagger factory that builds a new UserAvatarChangeDispatcher on every get, while create hands out
 * one shared factory held in InstanceHolder.
 */
package com.elrefen.messenger.settings.domain.dispatcher;

import dagger.internal.Factory;

public final class UserAvatarChangeDispatcher_Factory
    implements Factory<UserAvatarChangeDispatcher> {
  @Override
  public UserAvatarChangeDispatcher get() {
    return newInstance();
  }

  public static UserAvatarChangeDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAvatarChangeDispatcher newInstance() {
    return new UserAvatarChangeDispatcher();
  }

  /**
   * INSTANCE is built the first time InstanceHolder is loaded, which the JVM does once under
   * class-initialization locking.
   */
  public static final class InstanceHolder {
    public static final UserAvatarChangeDispatcher_Factory INSTANCE =
        new UserAvatarChangeDispatcher_Factory();
  }
}
