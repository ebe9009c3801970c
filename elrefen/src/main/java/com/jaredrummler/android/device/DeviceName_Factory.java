/*
 * Dagger factory for DeviceName: get() calls newInstance(), which builds a fresh object on every
 * call, and create() returns one shared factory from a holder class.
 */
package com.jaredrummler.android.device;

import dagger.internal.Factory;

public final class DeviceName_Factory implements Factory<DeviceName> {
  @Override
  public DeviceName get() {
    return newInstance();
  }

  public static DeviceName_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceName newInstance() {
    return new DeviceName();
  }

  public static final class InstanceHolder {
    public static final DeviceName_Factory INSTANCE = new DeviceName_Factory();
  }
}
