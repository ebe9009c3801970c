/*
 * Produces ElrefenBroadcastReceiverFactory objects, which need no inputs, through one shared
 * factory instance.
 */
package com.elrefen.core.chat;

import dagger.internal.Factory;

public final class ElrefenBroadcastReceiverFactory_Factory implements Factory<ElrefenBroadcastReceiverFactory> {
  @Override
  public ElrefenBroadcastReceiverFactory get() {
    // The factory is shared, but a new ElrefenBroadcastReceiverFactory is still built per call.
    return newInstance();
  }

  public static ElrefenBroadcastReceiverFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ElrefenBroadcastReceiverFactory newInstance() {
    return new ElrefenBroadcastReceiverFactory();
  }

  /**
   * The JVM initializes this nested class on first access, so INSTANCE is built lazily and
   * thread-safely, and create() hands that same object to every caller.
   */
  public static final class InstanceHolder {
    public static final ElrefenBroadcastReceiverFactory_Factory INSTANCE = new ElrefenBroadcastReceiverFactory_Factory();
  }
}
