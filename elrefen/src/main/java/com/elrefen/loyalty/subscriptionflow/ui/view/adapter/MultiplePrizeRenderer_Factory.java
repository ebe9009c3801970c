/*
 * Supplies MultiplePrizeRenderer objects, which need no dependencies. One field-less factory
 * instance is shared through InstanceHolder.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter;

import dagger.internal.Factory;

public final class MultiplePrizeRenderer_Factory implements Factory<MultiplePrizeRenderer> {
  @Override
  public MultiplePrizeRenderer get() {
    return newInstance();
  }

  public static MultiplePrizeRenderer_Factory create() {
    // Every call returns the one shared factory. It is created when InstanceHolder is first
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static MultiplePrizeRenderer newInstance() {
    return new MultiplePrizeRenderer();
  }

  public static final class InstanceHolder {
    public static final MultiplePrizeRenderer_Factory INSTANCE = new MultiplePrizeRenderer_Factory();
  }
}
