/*
 * Builds IsBusinessWebViewTrackingEnabledAdapter, which takes no dependencies. One factory
 * instance is shared through a holder class, and get() constructs a new adapter on each call.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

public final class IsBusinessWebViewTrackingEnabledAdapter_Factory implements Factory<IsBusinessWebViewTrackingEnabledAdapter> {
  @Override
  public IsBusinessWebViewTrackingEnabledAdapter get() {
    return newInstance();
  }

  public static IsBusinessWebViewTrackingEnabledAdapter_Factory create() {
    // The holder class is initialized on first access, so the shared factory is made lazily and
    // the same one is returned each time.
    return SingletonHolder.INSTANCE;
  }

  public static IsBusinessWebViewTrackingEnabledAdapter newInstance() {
    return new IsBusinessWebViewTrackingEnabledAdapter();
  }

  public static final class SingletonHolder {
    public static final IsBusinessWebViewTrackingEnabledAdapter_Factory INSTANCE = new IsBusinessWebViewTrackingEnabledAdapter_Factory();
  }
}
