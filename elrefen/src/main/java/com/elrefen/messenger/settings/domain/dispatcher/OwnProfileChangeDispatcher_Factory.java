/*
 * Dagger factory that builds a new OwnProfileChangeDispatcher on every get, while create hands out
 * one shared factory held in InstanceHolder.
 */
package com.elrefen.messenger.settings.domain.dispatcher;

import dagger.internal.Factory;

public final class OwnProfileChangeDispatcher_Factory
    implements Factory<OwnProfileChangeDispatcher> {
  @Override
  public OwnProfileChangeDispatcher get() {
    return newInstance();
  }

  public static OwnProfileChangeDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OwnProfileChangeDispatcher newInstance() {
    return new OwnProfileChangeDispatcher();
  }

  /**
   * INSTANCE is built the first time InstanceHolder is loaded, which the JVM does once under
   * class-initialization locking.
   */
  public static final class InstanceHolder {
    public static final OwnProfileChangeDispatcher_Factory INSTANCE =
        new OwnProfileChangeDispatcher_Factory();
  }
}
