/*
 * Provides new VivoEndLoadingEventDispatcher objects, which need no dependencies, via a single
 * factory shared through InstanceHolder.
 */
package com.elrefen.web.domain;

import dagger.internal.Factory;

public final class VivoEndLoadingEventDispatcher_Factory implements Factory<VivoEndLoadingEventDispatcher> {
  @Override
  public VivoEndLoadingEventDispatcher get() {
    return newInstance();
  }

  public static VivoEndLoadingEventDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VivoEndLoadingEventDispatcher newInstance() {
    return new VivoEndLoadingEventDispatcher();
  }

  /**
   * Initialized lazily on the first create() call; the JVM guarantees this happens once.
   */
  public static final class InstanceHolder {
    public static final VivoEndLoadingEventDispatcher_Factory INSTANCE = new VivoEndLoadingEventDispatcher_Factory();
  }
}
