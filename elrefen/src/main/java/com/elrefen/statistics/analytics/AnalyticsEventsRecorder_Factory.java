/*
 * Dagger factory for AnalyticsEventsRecorder, which takes no constructor arguments, so a single
 * shared factory is used.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

public final class AnalyticsEventsRecorder_Factory implements Factory<AnalyticsEventsRecorder> {
  @Override
  public AnalyticsEventsRecorder get() {
    // Each get() still constructs a new recorder; only the factory is shared.
    return newInstance();
  }

  public static AnalyticsEventsRecorder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsEventsRecorder newInstance() {
    return new AnalyticsEventsRecorder();
  }

  public static final class InstanceHolder {
    public static final AnalyticsEventsRecorder_Factory INSTANCE = new AnalyticsEventsRecorder_Factory();
  }
}
