/*
 * Supplies EmptyDroidAgent objects, which need no dependencies, so create() returns one shared
 * factory while get() still builds a new agent each time.
 */
package com.elrefen.droidagent;

import dagger.internal.Factory;

public final class EmptyDroidAgent_Factory implements Factory<EmptyDroidAgent> {
  @Override
  public EmptyDroidAgent get() {
    return newInstance();
  }

  public static EmptyDroidAgent_Factory create() {
    return EmptyDroidAgent_Factory.InstanceHolder.INSTANCE;
  }

  public static EmptyDroidAgent newInstance() {
    return new EmptyDroidAgent();
  }

  /**
   * The JVM initializes this holder once, on first use of INSTANCE, without explicit locking.
   */
  public static final class InstanceHolder {
    public static final EmptyDroidAgent_Factory INSTANCE = new EmptyDroidAgent_Factory();
  }
}
