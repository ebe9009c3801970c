/*
 * Dagger factory with no arguments for PhoneVerificationSessionConfigFromApiUpdater. create
 * returns a single shared factory held in InstanceHolder, while every get call constructs a
 * separate updater through newInstance, so no updater is reused across calls.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

public final class PhoneVerificationSessionConfigFromApiUpdater_Factory implements Factory<PhoneVerificationSessionConfigFromApiUpdater> {
  @Override
  public PhoneVerificationSessionConfigFromApiUpdater get() {
    return newInstance();
  }

  public static PhoneVerificationSessionConfigFromApiUpdater_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneVerificationSessionConfigFromApiUpdater newInstance() {
    return new PhoneVerificationSessionConfigFromApiUpdater();
  }

  public static final class InstanceHolder {
    public static final PhoneVerificationSessionConfigFromApiUpdater_Factory INSTANCE = new PhoneVerificationSessionConfigFromApiUpdater_Factory();
  }
}
