/*
 * Supplies IsASamsungDevice objects through one shared factory with no dependencies; get delegates
 * to newInstance, which builds a new instance on each call.
 */
package com.elrefen.esim.system;

import dagger.internal.Factory;

public final class IsASamsungDevice_Factory implements Factory<IsASamsungDevice> {
  @Override
  public IsASamsungDevice get() {
    return newInstance();
  }

  public static IsASamsungDevice_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsASamsungDevice newInstance() {
    return new IsASamsungDevice();
  }

  public static final class InstanceHolder {
    /**
     * Java initializes this holder only when INSTANCE is first read, so the factory is created
     * lazily.
     */
    public static final IsASamsungDevice_Factory INSTANCE = new IsASamsungDevice_Factory();
  }
}
