/*
 * Dagger factory for a register with no dependencies; create() hands out one shared factory, and
 * get() builds a new register on each call.
 */
package com.elrefen.messenger.bottomnavbar.data.api;

import dagger.internal.Factory;

public final class GetTabsRequestTypeAdapterRegister_Factory implements Factory<GetTabsRequestTypeAdapterRegister> {
  @Override
  public GetTabsRequestTypeAdapterRegister get() {
    return newInstance();
  }

  public static GetTabsRequestTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTabsRequestTypeAdapterRegister newInstance() {
    return new GetTabsRequestTypeAdapterRegister();
  }

  /**
   * Holder idiom: INSTANCE is built when the holder class is first used.
   */
  public static final class InstanceHolder {
    public static final GetTabsRequestTypeAdapterRegister_Factory INSTANCE = new GetTabsRequestTypeAdapterRegister_Factory();
  }
}
