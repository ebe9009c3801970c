/*
 * Creates TrackingConfigKeyGenerator objects without any dependencies, so create() hands out one
 * shared factory while get() and newInstance() each construct a new generator.
 */
package com.elrefen.medallia.data;

import dagger.internal.Factory;

public final class TrackingConfigKeyGenerator_Factory implements Factory<TrackingConfigKeyGenerator> {
  @Override
  public TrackingConfigKeyGenerator get() {
    return newInstance();
  }

  public static TrackingConfigKeyGenerator_Factory create() {
    // The shared instance is built lazily when the holder class is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static TrackingConfigKeyGenerator newInstance() {
    return new TrackingConfigKeyGenerator();
  }

  public static final class InstanceHolder {
    public static final TrackingConfigKeyGenerator_Factory INSTANCE = new TrackingConfigKeyGenerator_Factory();
  }
}
