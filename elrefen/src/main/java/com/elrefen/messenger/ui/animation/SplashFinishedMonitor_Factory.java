/*
 * Creates SplashFinishedMonitor objects, which need no dependencies. get() builds a new monitor on
 * every call, while create() hands out one shared factory.
 */
package com.elrefen.messenger.ui.animation;

import dagger.internal.Factory;

public final class SplashFinishedMonitor_Factory implements Factory<SplashFinishedMonitor> {
  @Override
  public SplashFinishedMonitor get() {
    return newInstance();
  }

  public static SplashFinishedMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashFinishedMonitor newInstance() {
    return new SplashFinishedMonitor();
  }

  /**
   * The holder class is initialised on the first access to INSTANCE, so the shared factory is
   * created lazily and only once under JVM class-initialisation rules.
   */
  public static final class InstanceHolder {
    public static final SplashFinishedMonitor_Factory INSTANCE = new SplashFinishedMonitor_Factory();
  }
}
