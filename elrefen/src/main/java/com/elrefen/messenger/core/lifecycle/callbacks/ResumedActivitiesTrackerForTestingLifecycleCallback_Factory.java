/*
 * Supplies ResumedActivitiesTrackerForTestingLifecycleCallback objects, which need no
 * dependencies, so the factory holds no state.
 */
package com.elrefen.messenger.core.lifecycle.callbacks;

import dagger.internal.Factory;

public final class ResumedActivitiesTrackerForTestingLifecycleCallback_Factory implements Factory<ResumedActivitiesTrackerForTestingLifecycleCallback> {
  @Override
  public ResumedActivitiesTrackerForTestingLifecycleCallback get() {
    return newInstance();
  }

  public static ResumedActivitiesTrackerForTestingLifecycleCallback_Factory create() {
    // Returns the one shared factory kept in InstanceHolder, created when that holder class is
    // first initialized; sharing works because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static ResumedActivitiesTrackerForTestingLifecycleCallback newInstance() {
    // Still builds a new callback on every call.
    return new ResumedActivitiesTrackerForTestingLifecycleCallback();
  }

  public static final class InstanceHolder {
    public static final ResumedActivitiesTrackerForTestingLifecycleCallback_Factory INSTANCE = new ResumedActivitiesTrackerForTestingLifecycleCallback_Factory();
  }
}
