/*
 * Dagger factory for MarketingCloudDTOConfigMapper, which has no dependencies. create hands out a
 * single lazily built factory, and each get call returns a new mapper from the no-argument
 * constructor.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

public final class MarketingCloudDTOConfigMapper_Factory implements Factory<MarketingCloudDTOConfigMapper> {
  @Override
  public MarketingCloudDTOConfigMapper get() {
    return newInstance();
  }

  public static MarketingCloudDTOConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarketingCloudDTOConfigMapper newInstance() {
    return new MarketingCloudDTOConfigMapper();
  }

  public static final class InstanceHolder {
    public static final MarketingCloudDTOConfigMapper_Factory INSTANCE = new MarketingCloudDTOConfigMapper_Factory();
  }
}
