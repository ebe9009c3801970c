/*
 * Produces TelProtocolHandler objects from their no-argument constructor, and create returns the
 * single lazily built factory.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

public final class TelProtocolHandler_Factory implements Factory<TelProtocolHandler> {
  @Override
  public TelProtocolHandler get() {
    return newInstance();
  }

  public static TelProtocolHandler_Factory create() {
    // No new factory is allocated here, so repeated calls return the identical object.
    return InstanceHolder.INSTANCE;
  }

  public static TelProtocolHandler newInstance() {
    return new TelProtocolHandler();
  }

  public static final class InstanceHolder {
    public static final TelProtocolHandler_Factory INSTANCE = new TelProtocolHandler_Factory();
  }
}
