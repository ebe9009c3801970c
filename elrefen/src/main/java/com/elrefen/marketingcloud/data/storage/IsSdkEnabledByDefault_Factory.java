/*
 * Creates IsSdkEnabledByDefault objects, which take no dependencies. create() returns one shared
 * factory, yet get() still builds a new object on every call.
 */
package com.elrefen.marketingcloud.data.storage;

import dagger.internal.Factory;

public final class IsSdkEnabledByDefault_Factory implements Factory<IsSdkEnabledByDefault> {
  @Override
  public IsSdkEnabledByDefault get() {
    return newInstance();
  }

  public static IsSdkEnabledByDefault_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsSdkEnabledByDefault newInstance() {
    return new IsSdkEnabledByDefault();
  }

  /**
   * The JVM builds INSTANCE only when this holder class is first used, and class initialization
   * makes that thread-safe.
   */
  public static final class InstanceHolder {
    public static final IsSdkEnabledByDefault_Factory INSTANCE = new IsSdkEnabledByDefault_Factory();
  }
}
