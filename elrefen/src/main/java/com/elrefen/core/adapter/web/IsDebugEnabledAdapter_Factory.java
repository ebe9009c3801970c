/*
 * Builds IsDebugEnabledAdapter, which has no dependencies. A single factory instance is shared
 * through a holder class.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

public final class IsDebugEnabledAdapter_Factory implements Factory<IsDebugEnabledAdapter> {
  @Override
  public IsDebugEnabledAdapter get() {
    return newInstance();
  }

  public static IsDebugEnabledAdapter_Factory create() {
    // The holder is initialized on first access, so the shared factory is created lazily.
    return SingletonHolder.INSTANCE;
  }

  public static IsDebugEnabledAdapter newInstance() {
    return new IsDebugEnabledAdapter();
  }

  public static final class SingletonHolder {
    public static final IsDebugEnabledAdapter_Factory INSTANCE = new IsDebugEnabledAdapter_Factory();
  }
}
