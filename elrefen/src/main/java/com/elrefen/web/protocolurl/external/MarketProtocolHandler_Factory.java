/*
 * Supplies a fresh MarketProtocolHandler on each get call, using its no-argument constructor.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

public final class MarketProtocolHandler_Factory implements Factory<MarketProtocolHandler> {
  @Override
  public MarketProtocolHandler get() {
    return newInstance();
  }

  public static MarketProtocolHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarketProtocolHandler newInstance() {
    return new MarketProtocolHandler();
  }

  /**
   * This holder class is initialized on first access, so INSTANCE is built once, lazily, and is
   * visible to all threads without locking.
   */
  public static final class InstanceHolder {
    public static final MarketProtocolHandler_Factory INSTANCE = new MarketProtocolHandler_Factory();
  }
}
