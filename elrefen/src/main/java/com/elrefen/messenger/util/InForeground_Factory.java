/*
 * Supplies InForeground objects. create always returns the single factory in InstanceHolder, while
 * each get call builds a new InForeground.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

public final class InForeground_Factory implements Factory<InForeground> {
  @Override
  public InForeground get() {
    return newInstance();
  }

  public static InForeground_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InForeground newInstance() {
    return new InForeground();
  }

  public static final class InstanceHolder {
    public static final InForeground_Factory INSTANCE = new InForeground_Factory();
  }
}
