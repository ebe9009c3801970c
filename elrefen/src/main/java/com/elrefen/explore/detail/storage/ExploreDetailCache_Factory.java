/*
 * Builds ExploreDetailCache objects that need no constructor arguments; create hands out one
 * shared factory, yet each get still makes a new cache.
 */
package com.elrefen.explore.detail.storage;

import dagger.internal.Factory;

public final class ExploreDetailCache_Factory implements Factory<ExploreDetailCache> {
  @Override
  public ExploreDetailCache get() {
    return newInstance();
  }

  public static ExploreDetailCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExploreDetailCache newInstance() {
    return new ExploreDetailCache();
  }

  /**
   * The holder class is initialised, and the factory created, only when INSTANCE is first read.
   */
  public static final class InstanceHolder {
    public static final ExploreDetailCache_Factory INSTANCE = new ExploreDetailCache_Factory();
  }
}
