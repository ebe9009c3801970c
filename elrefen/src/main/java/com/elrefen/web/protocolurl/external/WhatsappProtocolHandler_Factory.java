/*
 * Supplies a new WhatsappProtocolHandler on each get call and exposes one shared, stateless
 * factory through create.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

public final class WhatsappProtocolHandler_Factory implements Factory<WhatsappProtocolHandler> {
  @Override
  public WhatsappProtocolHandler get() {
    return newInstance();
  }

  public static WhatsappProtocolHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WhatsappProtocolHandler newInstance() {
    return new WhatsappProtocolHandler();
  }

  public static final class InstanceHolder {
    /**
     * Built once, on first access to InstanceHolder, relying on the JVM's class initialization
     * rules rather than on explicit locking.
     */
    public static final WhatsappProtocolHandler_Factory INSTANCE = new WhatsappProtocolHandler_Factory();
  }
}
