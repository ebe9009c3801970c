/*
 * Supplies SinglePrizeRenderer objects, which have no dependencies. A single factory instance
 * lives in InstanceHolder and is shared.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter;

import dagger.internal.Factory;

public final class SinglePrizeRenderer_Factory implements Factory<SinglePrizeRenderer> {
  @Override
  public SinglePrizeRenderer get() {
    // Nothing is cached here: each get() constructs a new renderer.
    return newInstance();
  }

  public static SinglePrizeRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SinglePrizeRenderer newInstance() {
    return new SinglePrizeRenderer();
  }

  public static final class InstanceHolder {
    public static final SinglePrizeRenderer_Factory INSTANCE = new SinglePrizeRenderer_Factory();
  }
}
