/*
 * Supplies dependency-free WatchdogHeaderResponseAnalyzer objects to Dagger, building a new one on
 * every get() call.
 */
package com.elrefen.apiclient.core.requestsender.headeranalyzer;

import dagger.internal.Factory;

public final class WatchdogHeaderResponseAnalyzer_Factory
    implements Factory<WatchdogHeaderResponseAnalyzer> {
  @Override
  public WatchdogHeaderResponseAnalyzer get() {
    return newInstance();
  }

  public static WatchdogHeaderResponseAnalyzer_Factory create() {
    // Always returns the same factory object, created lazily when the holder class is first
    // initialised.
    return InstanceHolder.INSTANCE;
  }

  public static WatchdogHeaderResponseAnalyzer newInstance() {
    return new WatchdogHeaderResponseAnalyzer();
  }

  public static final class InstanceHolder {
    public static final WatchdogHeaderResponseAnalyzer_Factory INSTANCE = new WatchdogHeaderResponseAnalyzer_Factory();
  }
}
