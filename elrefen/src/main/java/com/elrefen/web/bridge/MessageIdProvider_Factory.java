/*
 * Creates new MessageIdProvider objects with no dependencies; create() always returns the one
 * factory kept in InstanceHolder.
 */
package com.elrefen.web.bridge;

import dagger.internal.Factory;

public final class MessageIdProvider_Factory implements Factory<MessageIdProvider> {
  /**
   * Each call builds a separate MessageIdProvider; only the factory is shared.
   */
  @Override
  public MessageIdProvider get() {
    return newInstance();
  }

  public static MessageIdProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageIdProvider newInstance() {
    return new MessageIdProvider();
  }

  public static final class InstanceHolder {
    public static final MessageIdProvider_Factory INSTANCE = new MessageIdProvider_Factory();
  }
}
