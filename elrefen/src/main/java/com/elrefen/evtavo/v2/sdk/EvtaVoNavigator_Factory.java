/*
 * Dagger factory for EvtaVoNavigator, which needs no dependencies, so one shared factory instance
 * serves all callers.
 */
package com.elrefen.evtavo.v2.sdk;

import dagger.internal.Factory;

/**
 * Holds no state; every get() returns a new EvtaVoNavigator.
 */
public final class EvtaVoNavigator_Factory implements Factory<EvtaVoNavigator> {
  @Override
  public EvtaVoNavigator get() {
    return newInstance();
  }

  public static EvtaVoNavigator_Factory create() {
    // Hands out the single holder instance instead of a new factory, since the factory has no
    // fields.
    return InstanceHolder.INSTANCE;
  }

  public static EvtaVoNavigator newInstance() {
    return new EvtaVoNavigator();
  }

  public static final class InstanceHolder {
    public static final EvtaVoNavigator_Factory INSTANCE = new EvtaVoNavigator_Factory();
  }
}
