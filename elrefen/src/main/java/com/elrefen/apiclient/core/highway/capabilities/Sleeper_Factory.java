/*
 * Supplies dependency-free Sleeper objects for Dagger. create() hands out one shared factory,
 * while get() still builds a new Sleeper on every call.
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

public final class Sleeper_Factory implements Factory<Sleeper> {
  @Override
  public Sleeper get() {
    return newInstance();
  }

  public static Sleeper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Sleeper newInstance() {
    return new Sleeper();
  }

  public static final class InstanceHolder {
    public static final Sleeper_Factory INSTANCE = new Sleeper_Factory();
  }
}
