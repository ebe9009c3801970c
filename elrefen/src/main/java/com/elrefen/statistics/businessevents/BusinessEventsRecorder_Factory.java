/*
 * Supplies BusinessEventsRecorder objects through Dagger's Factory interface: get() constructs a
 * new recorder each time, and create() returns a single factory held in a lazily initialized
 * nested class.
 */
package com.elrefen.statistics.businessevents;

import dagger.internal.Factory;

public final class BusinessEventsRecorder_Factory implements Factory<BusinessEventsRecorder> {
  @Override
  public BusinessEventsRecorder get() {
    return newInstance();
  }

  public static BusinessEventsRecorder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BusinessEventsRecorder newInstance() {
    return new BusinessEventsRecorder();
  }

  public static final class InstanceHolder {
    public static final BusinessEventsRecorder_Factory INSTANCE = new BusinessEventsRecorder_Factory();
  }
}
