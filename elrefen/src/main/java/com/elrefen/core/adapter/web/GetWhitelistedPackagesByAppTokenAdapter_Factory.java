package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

/**
 * Builds GetWhitelistedPackagesByAppTokenAdapter, which takes no dependencies, so the factory
 * needs no providers or fields.
 */
public final class GetWhitelistedPackagesByAppTokenAdapter_Factory implements Factory<GetWhitelistedPackagesByAppTokenAdapter> {
  @Override
  public GetWhitelistedPackagesByAppTokenAdapter get() {
    return newInstance();
  }

  public static GetWhitelistedPackagesByAppTokenAdapter_Factory create() {
    // Returns the same shared factory every time; the holder class is initialized on first access,
    // so that instance is created lazily.
    return SingletonHolder.INSTANCE;
  }

  public static GetWhitelistedPackagesByAppTokenAdapter newInstance() {
    // Only the factory is shared; each get() still constructs a new adapter.
    return new GetWhitelistedPackagesByAppTokenAdapter();
  }

  public static final class SingletonHolder {
    public static final GetWhitelistedPackagesByAppTokenAdapter_Factory INSTANCE = new GetWhitelistedPackagesByAppTokenAdapter_Factory();
  }
}
