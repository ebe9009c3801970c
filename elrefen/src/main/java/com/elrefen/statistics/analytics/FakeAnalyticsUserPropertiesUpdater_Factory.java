/*
 * Dagger factory for FakeAnalyticsUserPropertiesUpdater, which needs no dependencies, so one
 * shared factory held in a nested class serves every create() call.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

public final class FakeAnalyticsUserPropertiesUpdater_Factory implements Factory<FakeAnalyticsUserPropertiesUpdater> {
  @Override
  public FakeAnalyticsUserPropertiesUpdater get() {
    // Only the factory is shared; each get() makes a new updater.
    return newInstance();
  }

  public static FakeAnalyticsUserPropertiesUpdater_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakeAnalyticsUserPropertiesUpdater newInstance() {
    return new FakeAnalyticsUserPropertiesUpdater();
  }

  public static final class InstanceHolder {
    public static final FakeAnalyticsUserPropertiesUpdater_Factory INSTANCE = new FakeAnalyticsUserPropertiesUpdater_Factory();
  }
}
