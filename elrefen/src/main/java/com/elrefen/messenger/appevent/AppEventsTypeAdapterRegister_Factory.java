/*
 * Factory for AppEventsTypeAdapterRegister, which has no dependencies. create shares one factory,
 * while get still builds a new register on every call.
 */
package com.elrefen.messenger.appevent;

import dagger.internal.Factory;

public final class AppEventsTypeAdapterRegister_Factory implements Factory<AppEventsTypeAdapterRegister> {

  @Override
  public AppEventsTypeAdapterRegister get() {
    return newInstance();
  }

  public static AppEventsTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppEventsTypeAdapterRegister newInstance() {
    return new AppEventsTypeAdapterRegister();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create call, and JVM class initialization makes
   * that creation thread-safe.
   */
  public static final class InstanceHolder {
    public static final AppEventsTypeAdapterRegister_Factory INSTANCE = new AppEventsTypeAdapterRegister_Factory();
  }
}
