/*
 * Dagger factory for ScreenNameAnalyticsEventFactory, which needs no dependencies; create hands
 * out one shared factory, and each get builds a fresh object.
 */
package com.elrefen.statistics.analytics.domain;

import dagger.internal.Factory;

public final class ScreenNameAnalyticsEventFactory_Factory implements Factory<ScreenNameAnalyticsEventFactory> {
  @Override
  public ScreenNameAnalyticsEventFactory get() {
    return newInstance();
  }

  public static ScreenNameAnalyticsEventFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenNameAnalyticsEventFactory newInstance() {
    return new ScreenNameAnalyticsEventFactory();
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested class so the single factory is created on first access to InstanceHolder
     * rather than when the outer class loads.
     */
    public static final ScreenNameAnalyticsEventFactory_Factory INSTANCE = new ScreenNameAnalyticsEventFactory_Factory();
  }
}
