/*
 * Supplies ExploreTypeAdapterRegister objects from one shared factory with no dependencies; get
 * delegates to newInstance, which builds a new register on each call.
 */
package com.elrefen.explore;

import dagger.internal.Factory;

public final class ExploreTypeAdapterRegister_Factory implements Factory<ExploreTypeAdapterRegister> {
  @Override
  public ExploreTypeAdapterRegister get() {
    return newInstance();
  }

  /**
   * Returns the same holder instance every time rather than a new factory.
   */
  public static ExploreTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExploreTypeAdapterRegister newInstance() {
    return new ExploreTypeAdapterRegister();
  }

  public static final class InstanceHolder {
    public static final ExploreTypeAdapterRegister_Factory INSTANCE = new ExploreTypeAdapterRegister_Factory();
  }
}
