/*
 * Supplies SMSProtocolHandler instances. The factory carries no state, so the one shared copy in
 * InstanceHolder serves all callers.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

public final class SMSProtocolHandler_Factory implements Factory<SMSProtocolHandler> {
  @Override
  public SMSProtocolHandler get() {
    return newInstance();
  }

  public static SMSProtocolHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SMSProtocolHandler newInstance() {
    // Each call allocates a new handler.
    return new SMSProtocolHandler();
  }

  public static final class InstanceHolder {
    public static final SMSProtocolHandler_Factory INSTANCE = new SMSProtocolHandler_Factory();
  }
}
