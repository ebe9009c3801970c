/*
 * Supplies ItauProtocolHandler objects through a dependency-free factory whose single shared
 * instance lives in InstanceHolder.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

public final class ItauProtocolHandler_Factory implements Factory<ItauProtocolHandler> {
  @Override
  public ItauProtocolHandler get() {
    return newInstance();
  }

  public static ItauProtocolHandler_Factory create() {
    // Every call returns the same factory object, which the JVM creates lazily when InstanceHolder
    // is first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static ItauProtocolHandler newInstance() {
    return new ItauProtocolHandler();
  }

  public static final class InstanceHolder {
    public static final ItauProtocolHandler_Factory INSTANCE = new ItauProtocolHandler_Factory();
  }
}
