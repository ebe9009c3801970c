/*
 * Dagger factory for DisabledTopazSdk, which takes no dependencies. A single shared factory serves
 * all callers, while get still builds a new SDK object on every call.
 */
package com.elrefen.topaz.sdk;

import dagger.internal.Factory;

public final class DisabledTopazSdk_Factory implements Factory<DisabledTopazSdk> {
  @Override
  public DisabledTopazSdk get() {
    return newInstance();
  }

  public static DisabledTopazSdk_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisabledTopazSdk newInstance() {
    return new DisabledTopazSdk();
  }

  /**
   * This nested holder means the shared factory is created only when create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final DisabledTopazSdk_Factory INSTANCE = new DisabledTopazSdk_Factory();
  }
}
