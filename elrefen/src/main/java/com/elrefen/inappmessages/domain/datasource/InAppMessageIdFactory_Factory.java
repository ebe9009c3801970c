/*
 * Supplies InAppMessageIdFactory objects through Dagger's Factory; get() builds a new one on each
 * call, and the factory itself holds no state.
 */
package com.elrefen.inappmessages.domain.datasource;

import dagger.internal.Factory;

public final class InAppMessageIdFactory_Factory implements Factory<InAppMessageIdFactory> {
  @Override
  public InAppMessageIdFactory get() {
    return newInstance();
  }

  public static InAppMessageIdFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InAppMessageIdFactory newInstance() {
    return new InAppMessageIdFactory();
  }

  /**
   * Holder class: the JVM initializes INSTANCE only when create() first reads it, and every later
   * create() returns that same object.
   */
  public static final class InstanceHolder {
    public static final InAppMessageIdFactory_Factory INSTANCE = new InAppMessageIdFactory_Factory();
  }
}
