/*
 * Supplies LoyaltyTypeAdapterRegister objects through Dagger's Factory interface; create always
 * returns the same shared factory, while get constructs a new register on every call.
 */
package com.elrefen.loyalty;

import dagger.internal.Factory;

public final class LoyaltyTypeAdapterRegister_Factory implements Factory<LoyaltyTypeAdapterRegister> {
  @Override
  public LoyaltyTypeAdapterRegister get() {
    return newInstance();
  }

  public static LoyaltyTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyTypeAdapterRegister newInstance() {
    return new LoyaltyTypeAdapterRegister();
  }

  public static final class InstanceHolder {
    /**
     * Made once, when the holder class is first initialized.
     */
    public static final LoyaltyTypeAdapterRegister_Factory INSTANCE = new LoyaltyTypeAdapterRegister_Factory();
  }
}
