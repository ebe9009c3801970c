/*
 * Creates DisabledTealiumSdk objects with no arguments; create shares one factory through
 * InstanceHolder, and each get() returns a new instance.
 */
package com.elrefen.tealium.sdk;

import dagger.internal.Factory;

public final class DisabledTealiumSdk_Factory implements Factory<DisabledTealiumSdk> {
  @Override
  public DisabledTealiumSdk get() {
    return newInstance();
  }

  public static DisabledTealiumSdk_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisabledTealiumSdk newInstance() {
    return new DisabledTealiumSdk();
  }

  public static final class InstanceHolder {
    public static final DisabledTealiumSdk_Factory INSTANCE = new DisabledTealiumSdk_Factory();
  }
}
