/*
 * Supplies WhatsappApiProtocolHandler objects. The factory has no providers, so get and
 * newInstance do the same work.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

public final class WhatsappApiProtocolHandler_Factory implements Factory<WhatsappApiProtocolHandler> {
  @Override
  public WhatsappApiProtocolHandler get() {
    return newInstance();
  }

  public static WhatsappApiProtocolHandler_Factory create() {
    // Returns the InstanceHolder singleton, which is built when InstanceHolder is first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static WhatsappApiProtocolHandler newInstance() {
    return new WhatsappApiProtocolHandler();
  }

  public static final class InstanceHolder {
    public static final WhatsappApiProtocolHandler_Factory INSTANCE = new WhatsappApiProtocolHandler_Factory();
  }
}
