/*
 * Hands out new BridgeMessagesTypeAdapterRegister objects, which take no dependencies, through one
 * shared factory.
 */
package com.elrefen.web.bridge;

import dagger.internal.Factory;

public final class BridgeMessagesTypeAdapterRegister_Factory implements Factory<BridgeMessagesTypeAdapterRegister> {
  @Override
  public BridgeMessagesTypeAdapterRegister get() {
    return newInstance();
  }

  public static BridgeMessagesTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BridgeMessagesTypeAdapterRegister newInstance() {
    return new BridgeMessagesTypeAdapterRegister();
  }

  /**
   * The holder is initialized on the first create() call, and the JVM runs class initialization
   * once, so every caller gets the same factory.
   */
  public static final class InstanceHolder {
    public static final BridgeMessagesTypeAdapterRegister_Factory INSTANCE = new BridgeMessagesTypeAdapterRegister_Factory();
  }
}
