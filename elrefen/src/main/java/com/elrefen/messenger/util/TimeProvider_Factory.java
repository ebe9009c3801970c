/*
 * Supplies TimeProvider objects. create always returns the single factory in InstanceHolder, while
 * each get call builds a new TimeProvider.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

public final class TimeProvider_Factory implements Factory<TimeProvider> {
  @Override
  public TimeProvider get() {
    return newInstance();
  }

  public static TimeProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeProvider newInstance() {
    return new TimeProvider();
  }

  public static final class InstanceHolder {
    public static final TimeProvider_Factory INSTANCE = new TimeProvider_Factory();
  }
}
