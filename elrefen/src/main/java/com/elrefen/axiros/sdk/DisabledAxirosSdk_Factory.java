/*
 * Dagger factory for the dependency-free DisabledAxirosSdk. create returns the single factory kept
 * in InstanceHolder, which the JVM initialises on first access, while get and newInstance build a
 * new object on every call.
 */
package com.elrefen.axiros.sdk;

import dagger.internal.Factory;

public final class DisabledAxirosSdk_Factory implements Factory<DisabledAxirosSdk> {
  @Override
  public DisabledAxirosSdk get() {
    return newInstance();
  }

  public static DisabledAxirosSdk_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisabledAxirosSdk newInstance() {
    return new DisabledAxirosSdk();
  }

  public static final class InstanceHolder {
    public static final DisabledAxirosSdk_Factory INSTANCE = new DisabledAxirosSdk_Factory();
  }
}
