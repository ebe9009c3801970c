/*
 * Dagger factory with no dependencies. create always returns the one instance in InstanceHolder,
 * and get builds a new TopModeHomeUrlsBL on each call through newInstance.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

public final class TopModeHomeUrlsBL_Factory implements Factory<TopModeHomeUrlsBL> {
  @Override
  public TopModeHomeUrlsBL get() {
    return newInstance();
  }

  public static TopModeHomeUrlsBL_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopModeHomeUrlsBL newInstance() {
    return new TopModeHomeUrlsBL();
  }

  public static final class InstanceHolder {
    public static final TopModeHomeUrlsBL_Factory INSTANCE = new TopModeHomeUrlsBL_Factory();
  }
}
