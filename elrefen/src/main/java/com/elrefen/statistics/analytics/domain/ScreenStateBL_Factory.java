/*
 * Supplies ScreenStateBL, which has no dependencies; create always returns the same factory held
 * in InstanceHolder, while get and newInstance construct a new ScreenStateBL on every call.
 */
package com.elrefen.statistics.analytics.domain;

import dagger.internal.Factory;

public final class ScreenStateBL_Factory implements Factory<ScreenStateBL> {
  @Override
  public ScreenStateBL get() {
    return newInstance();
  }

  public static ScreenStateBL_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenStateBL newInstance() {
    return new ScreenStateBL();
  }

  public static final class InstanceHolder {
    public static final ScreenStateBL_Factory INSTANCE = new ScreenStateBL_Factory();
  }
}
