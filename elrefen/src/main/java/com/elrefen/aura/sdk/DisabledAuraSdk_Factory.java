/*
 * Dagger factory for DisabledAuraSdk, which needs no inputs. create hands out the one shared
 * factory held in InstanceHolder, while each get or newInstance call still builds a fresh
 * DisabledAuraSdk.
 */
package com.elrefen.aura.sdk;

import dagger.internal.Factory;

public final class DisabledAuraSdk_Factory implements Factory<DisabledAuraSdk> {
  @Override
  public DisabledAuraSdk get() {
    return newInstance();
  }

  public static DisabledAuraSdk_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisabledAuraSdk newInstance() {
    return new DisabledAuraSdk();
  }

  public static final class InstanceHolder {
    public static final DisabledAuraSdk_Factory INSTANCE = new DisabledAuraSdk_Factory();
  }
}
