/*
 * Provides DisabledMarketingCloudSdk objects, which need no constructor arguments, through a
 * single lazily created factory instance.
 */
package com.elrefen.marketingcloud.sdk;

import dagger.internal.Factory;

public final class DisabledMarketingCloudSdk_Factory implements Factory<DisabledMarketingCloudSdk> {
  @Override
  public DisabledMarketingCloudSdk get() {
    // The factory is shared, but each get() still constructs a new DisabledMarketingCloudSdk.
    return newInstance();
  }

  public static DisabledMarketingCloudSdk_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisabledMarketingCloudSdk newInstance() {
    return new DisabledMarketingCloudSdk();
  }

  public static final class InstanceHolder {
    public static final DisabledMarketingCloudSdk_Factory INSTANCE = new DisabledMarketingCloudSdk_Factory();
  }
}
