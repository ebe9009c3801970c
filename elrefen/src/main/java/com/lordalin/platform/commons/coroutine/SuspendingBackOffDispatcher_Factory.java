/*
 * Dagger factory for SuspendingBackOffDispatcher, which takes no dependencies. create returns one
 * shared factory, and each get builds a new dispatcher.
 */
package com.lordalin.platform.commons.coroutine;

import dagger.internal.Factory;

public final class SuspendingBackOffDispatcher_Factory implements Factory<SuspendingBackOffDispatcher> {
  @Override
  public SuspendingBackOffDispatcher get() {
    return newInstance();
  }

  public static SuspendingBackOffDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SuspendingBackOffDispatcher newInstance(
      ) {
    // Nothing is cached here, so every call yields a distinct dispatcher object.
    return new SuspendingBackOffDispatcher();
  }

  public static final class InstanceHolder {
    public static final SuspendingBackOffDispatcher_Factory INSTANCE = new SuspendingBackOffDispatcher_Factory();
  }
}
