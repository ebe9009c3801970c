/*
 * Hands out a new dependency-free SemaphoreProvider on every get, while the factory itself is one
 * shared instance.
 */
package com.elrefen.commons.concurrent.provider;

import dagger.internal.Factory;

public final class SemaphoreProvider_Factory implements Factory<SemaphoreProvider> {
  @Override
  public SemaphoreProvider get() {
    return newInstance();
  }

  public static SemaphoreProvider_Factory create() {
    // The holder class delays creating the shared factory until create first runs, relying on JVM
    // class initialisation for thread safety.
    return InstanceHolder.INSTANCE;
  }

  public static SemaphoreProvider newInstance() {
    return new SemaphoreProvider();
  }

  public static final class InstanceHolder {
    public static final SemaphoreProvider_Factory INSTANCE = new SemaphoreProvider_Factory();
  }
}
