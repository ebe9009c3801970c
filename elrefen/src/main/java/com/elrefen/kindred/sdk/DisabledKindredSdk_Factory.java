/*
 * Makes DisabledKindredSdk objects, which need no dependencies. create always hands out the one
 * factory kept in the holder class, while get and newInstance build a new SDK on each call.
 */
package com.elrefen.kindred.sdk;

import dagger.internal.Factory;

public final class DisabledKindredSdk_Factory implements Factory<DisabledKindredSdk> {
  @Override
  public DisabledKindredSdk get() {
    return newInstance();
  }

  public static DisabledKindredSdk_Factory create() {
    return DisabledKindredSdkFactoryHolder.instance;
  }

  public static DisabledKindredSdk newInstance() {
    return new DisabledKindredSdk();
  }

  public static final class DisabledKindredSdkFactoryHolder {
    public static final DisabledKindredSdk_Factory instance = new DisabledKindredSdk_Factory();
  }
}
