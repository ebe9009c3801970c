/*
 * Dagger factory for a BackgroundJobsMonitor with no dependencies. create returns one shared
 * factory held in a holder class that loads on first use. Each get builds a new monitor.
 */
package com.elrefen.commons.concurrent;

import dagger.internal.Factory;

public final class BackgroundJobsMonitor_Factory implements Factory<BackgroundJobsMonitor> {
  @Override
  public BackgroundJobsMonitor get() {
    return newInstance();
  }

  public static BackgroundJobsMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackgroundJobsMonitor newInstance() {
    return new BackgroundJobsMonitor();
  }

  public static final class InstanceHolder {
    public static final BackgroundJobsMonitor_Factory INSTANCE = new BackgroundJobsMonitor_Factory();
  }
}
