/*
 * Builds IsAfterNow objects for Dagger's Factory interface; since it has no dependencies, one
 * shared factory object serves every caller.
 */
package com.elrefen.medallia.data;

import dagger.internal.Factory;

public final class IsAfterNow_Factory implements Factory<IsAfterNow> {
  @Override
  public IsAfterNow get() {
    return newInstance();
  }

  public static IsAfterNow_Factory create() {
    // The holder class is initialized on first access, so the shared factory is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static IsAfterNow newInstance() {
    return new IsAfterNow();
  }

  public static final class InstanceHolder {
    public static final IsAfterNow_Factory INSTANCE = new IsAfterNow_Factory();
  }
}
