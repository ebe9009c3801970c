/*
 * Supplies ApiHealthMonitor instances to Dagger by reading a Watchdog from the stored provider in
 * get() and passing it to newInstance.
 */
package com.elrefen.apiclient.core.monitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHealthMonitor_Factory implements Factory<ApiHealthMonitor> {
  public final Provider<Watchdog> watchdogProvider;

  public ApiHealthMonitor_Factory(Provider<Watchdog> watchdogProvider) {
    this.watchdogProvider = watchdogProvider;
  }

  @Override
  public ApiHealthMonitor get() {
    return newInstance(watchdogProvider.get());
  }

  public static ApiHealthMonitor_Factory create(Provider<Watchdog> watchdogProvider) {
    return new ApiHealthMonitor_Factory(watchdogProvider);
  }

  /**
   * Static, so code already holding a Watchdog can build the monitor without any provider.
   */
  public static ApiHealthMonitor newInstance(Watchdog watchdog) {
    return new ApiHealthMonitor(watchdog);
  }
}
