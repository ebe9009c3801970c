/*
 * Supplies PopUpMessageHolder objects. get constructs a new holder on each call, so two get calls
 * on this factory never return the same holder.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

public final class PopUpMessageHolder_Factory implements Factory<PopUpMessageHolder> {
  @Override
  public PopUpMessageHolder get() {
    return newInstance();
  }

  public static PopUpMessageHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PopUpMessageHolder newInstance() {
    return new PopUpMessageHolder();
  }

  public static final class InstanceHolder {
    public static final PopUpMessageHolder_Factory INSTANCE = new PopUpMessageHolder_Factory();
  }
}
