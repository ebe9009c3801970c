/*
 * Builds IsFeatureEnabled objects, which take no dependencies, so one shared factory instance
 * serves every caller of create.
 */
package com.elrefen.marketingcloud.domain;

import dagger.internal.Factory;

public final class IsFeatureEnabled_Factory implements Factory<IsFeatureEnabled> {
  @Override
  public IsFeatureEnabled get() {
    return newInstance();
  }

  public static IsFeatureEnabled_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsFeatureEnabled newInstance() {
    return new IsFeatureEnabled();
  }

  /**
   * The holder class creates the single factory only when create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final IsFeatureEnabled_Factory INSTANCE = new IsFeatureEnabled_Factory();
  }
}
