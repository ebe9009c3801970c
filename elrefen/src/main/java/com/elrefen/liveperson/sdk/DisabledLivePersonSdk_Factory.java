/*
 * Supplies DisabledLivePersonSdk objects through Dagger's Factory interface: create hands out one
 * shared stateless factory, and each get call builds a new object.
 */
package com.elrefen.liveperson.sdk;

import dagger.internal.Factory;

public final class DisabledLivePersonSdk_Factory implements Factory<DisabledLivePersonSdk> {
  @Override
  public DisabledLivePersonSdk get() {
    return newInstance();
  }

  public static DisabledLivePersonSdk_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisabledLivePersonSdk newInstance() {
    return new DisabledLivePersonSdk();
  }

  public static final class InstanceHolder {
    /**
     * Created when the holder class is first initialized, not when this factory class loads.
     */
    public static final DisabledLivePersonSdk_Factory INSTANCE = new DisabledLivePersonSdk_Factory();
  }
}
