/*
 * Supplies PalitagemTypeAdapterRegister objects, which need no dependencies; every create call
 * returns one shared factory object, while get builds a new register each time.
 */
package com.elrefen.palitagem.api;

import dagger.internal.Factory;

public final class PalitagemTypeAdapterRegister_Factory 
    implements Factory<PalitagemTypeAdapterRegister> {
  @Override
  public PalitagemTypeAdapterRegister get() {
    return newInstance();
  }

  public static PalitagemTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PalitagemTypeAdapterRegister newInstance() {
    return new PalitagemTypeAdapterRegister();
  }

  /**
   * The nested holder class is only initialised when create first reads INSTANCE, so the shared
   * factory is not built before then.
   */
  public static final class InstanceHolder {
    public static final PalitagemTypeAdapterRegister_Factory INSTANCE = new PalitagemTypeAdapterRegister_Factory();
  }
}
