/*
 * Supplies MedalliaConfigDoTypeAdapterRegister objects with no dependencies: create() shares a
 * single lazily created factory, while get() builds a new register every time.
 */
package com.elrefen.medallia.data.storage;

import dagger.internal.Factory;

public final class MedalliaConfigDoTypeAdapterRegister_Factory implements Factory<MedalliaConfigDoTypeAdapterRegister> {
  @Override
  public MedalliaConfigDoTypeAdapterRegister get() {
    return newInstance();
  }

  public static MedalliaConfigDoTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no arguments, so callers can use it directly without going through the factory.
   */
  public static MedalliaConfigDoTypeAdapterRegister newInstance() {
    return new MedalliaConfigDoTypeAdapterRegister();
  }

  public static final class InstanceHolder {
    public static final MedalliaConfigDoTypeAdapterRegister_Factory INSTANCE = new MedalliaConfigDoTypeAdapterRegister_Factory();
  }
}
