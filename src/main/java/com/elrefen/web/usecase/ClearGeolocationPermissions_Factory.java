/*
 * Supplies ClearGeolocationPermissions objects with no dependencies, using the di package's
 * Factory interface. create returns one lazily built, shared factory.
 */
package com.elrefen.web.usecase;

import di.Factory;

public final class ClearGeolocationPermissions_Factory implements Factory<ClearGeolocationPermissions> {
  @Override
  public ClearGeolocationPermissions get() {
    return newInstance();
  }

  public static ClearGeolocationPermissions_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClearGeolocationPermissions newInstance() {
    // Each call yields a new, separate object.
    return new ClearGeolocationPermissions();
  }

  public static final class InstanceHolder {
    public static final ClearGeolocationPermissions_Factory INSTANCE = new ClearGeolocationPermissions_Factory();
  }
}
