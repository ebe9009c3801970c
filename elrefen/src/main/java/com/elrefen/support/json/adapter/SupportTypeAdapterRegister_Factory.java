/*
 * Creates SupportTypeAdapterRegister objects, which take no dependencies. create always returns
 * the one shared factory held in InstanceHolder, while get() still builds a new register on every
 * call.
 */
package com.elrefen.support.json.adapter;

import dagger.internal.Factory;

public final class SupportTypeAdapterRegister_Factory implements Factory<SupportTypeAdapterRegister> {
  @Override
  public SupportTypeAdapterRegister get() {
    return newInstance();
  }

  public static SupportTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupportTypeAdapterRegister newInstance() {
    return new SupportTypeAdapterRegister();
  }

  public static final class InstanceHolder {
    public static final SupportTypeAdapterRegister_Factory INSTANCE = new SupportTypeAdapterRegister_Factory();
  }
}
