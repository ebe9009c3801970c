/*
 * Makes LifecycleProvider objects with no arguments. create always returns the one factory kept in
 * the holder class, and get builds a new LifecycleProvider each time.
 */
package com.elrefen.lifecycle;

import dagger.internal.Factory;

public final class LifecycleProvider_Factory implements Factory<LifecycleProvider> {
  @Override
  public LifecycleProvider get() {
    return newInstance();
  }

  public static LifecycleProvider_Factory create() {
    return LifecycleProviderFactoryHolder.instance;
  }

  public static LifecycleProvider newInstance() {
    return new LifecycleProvider();
  }

  /**
   * The JVM initializes this holder, and with it the single factory, on the first use of create.
   */
  public static final class LifecycleProviderFactoryHolder {
    public static final LifecycleProvider_Factory instance = new LifecycleProvider_Factory();
  }
}
