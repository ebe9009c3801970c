package com.elrefen.adjust.sdk;

import dagger.internal.Factory;

/**
 * A {@link Factory} Factory for class {@link DisabledAdjustSdk}. */
public final class DisabledAdjustSdk_Factory implements Factory<DisabledAdjustSdk> {

  /**
   * Each call builds a new instance; only the factory itself is shared.
   */
  @Override
  public DisabledAdjustSdk get() {
    return newInstance();
  }

  /**
   * Returns a com.elrefen.adjust.sdk.DisabledAdjustSdk factory.
   */
  public static DisabledAdjustSdk_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisabledAdjustSdk newInstance() {
    return new DisabledAdjustSdk();
  }

  /** Holds the shared factory instance, created on first use. */
  public static final class InstanceHolder {
    /**
     * Class initialization runs once under JVM locking, so concurrent create() calls all see this
     * one factory.
     */
    public static final DisabledAdjustSdk_Factory INSTANCE = new DisabledAdjustSdk_Factory();
  }
}
