/*
 * Creates MailToProtocolHandler objects with no dependencies. create hands out one shared factory,
 * and get builds a new handler each time.
 */
package com.elrefen.web.protocolurl.external;

import dagger.internal.Factory;

public final class MailToProtocolHandler_Factory implements Factory<MailToProtocolHandler> {
  @Override
  public MailToProtocolHandler get() {
    // Because a new handler is made per call, two get calls on this factory never return the same
    // handler.
    return newInstance();
  }

  public static MailToProtocolHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MailToProtocolHandler newInstance() {
    return new MailToProtocolHandler();
  }

  public static final class InstanceHolder {
    public static final MailToProtocolHandler_Factory INSTANCE = new MailToProtocolHandler_Factory();
  }
}
