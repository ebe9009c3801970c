/*
 * Dagger factory with no dependencies for
 * GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper. create returns a single static
 * factory, and each get builds a new mapper through newInstance.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

public final class GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper_Factory implements Factory<GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper> {
  @Override
  public GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper get() {
    return newInstance();
  }

  public static GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so it can be called without any factory instance; it constructs a new mapper on every
   * call and caches nothing.
   */
  public static GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper newInstance() {
    return new GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper();
  }

  public static final class InstanceHolder {
    public static final GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper_Factory INSTANCE = new GetSecureSessionResponseToUserSubscriptionFeaturesConfigMapper_Factory();
  }
}
