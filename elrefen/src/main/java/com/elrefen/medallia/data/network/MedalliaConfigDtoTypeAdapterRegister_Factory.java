/*
 * Supplies MedalliaConfigDtoTypeAdapterRegister objects, which need no dependencies; create()
 * returns one shared factory and each get() makes a new register.
 */
package com.elrefen.medallia.data.network;

import dagger.internal.Factory;

public final class MedalliaConfigDtoTypeAdapterRegister_Factory implements Factory<MedalliaConfigDtoTypeAdapterRegister> {
  @Override
  public MedalliaConfigDtoTypeAdapterRegister get() {
    return newInstance();
  }

  public static MedalliaConfigDtoTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MedalliaConfigDtoTypeAdapterRegister newInstance() {
    return new MedalliaConfigDtoTypeAdapterRegister();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this once, when InstanceHolder is first accessed, so concurrent create()
     * calls all see the same factory object.
     */
    public static final MedalliaConfigDtoTypeAdapterRegister_Factory INSTANCE = new MedalliaConfigDtoTypeAdapterRegister_Factory();
  }
}
