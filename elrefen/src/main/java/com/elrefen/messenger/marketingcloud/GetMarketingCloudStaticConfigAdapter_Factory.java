/*
 * Dagger factory for GetMarketingCloudStaticConfigAdapter, which takes no dependencies. create
 * returns one shared factory, while get builds a new adapter on every call.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

public final class GetMarketingCloudStaticConfigAdapter_Factory implements Factory<GetMarketingCloudStaticConfigAdapter> {
  @Override
  public GetMarketingCloudStaticConfigAdapter get() {
    return newInstance();
  }

  public static GetMarketingCloudStaticConfigAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMarketingCloudStaticConfigAdapter newInstance() {
    return new GetMarketingCloudStaticConfigAdapter();
  }

  /**
   * JVM class initialization creates INSTANCE once, when create first reads it.
   */
  public static final class InstanceHolder {
    public static final GetMarketingCloudStaticConfigAdapter_Factory INSTANCE = new GetMarketingCloudStaticConfigAdapter_Factory();
  }
}
