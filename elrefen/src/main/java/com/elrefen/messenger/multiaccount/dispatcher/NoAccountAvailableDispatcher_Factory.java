/*
 * Provides NoAccountAvailableDispatcher, which needs no dependencies, so the factory itself is one
 * shared instance held in InstanceHolder.
 */
package com.elrefen.messenger.multiaccount.dispatcher;

import dagger.internal.Factory;

public final class NoAccountAvailableDispatcher_Factory
    implements Factory<NoAccountAvailableDispatcher> {
  @Override
  public NoAccountAvailableDispatcher get() {
    return newInstance();
  }

  public static NoAccountAvailableDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoAccountAvailableDispatcher newInstance() {
    return new NoAccountAvailableDispatcher();
  }

  /**
   * The nested holder defers creating INSTANCE until create first touches it, relying on the JVM's
   * class-initialization guarantees.
   */
  public static final class InstanceHolder {
    public static final NoAccountAvailableDispatcher_Factory INSTANCE = new NoAccountAvailableDispatcher_Factory();
  }
}
