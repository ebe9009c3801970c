/*
 * Creates TopBarActionClickedObserverIdGenerator objects that need no dependencies. Every get()
 * returns a new generator, while create() hands out one shared factory.
 */
package com.elrefen.messenger.topbar.domain;

import dagger.internal.Factory;

public final class TopBarActionClickedObserverIdGenerator_Factory implements Factory<TopBarActionClickedObserverIdGenerator> {
  @Override
  public TopBarActionClickedObserverIdGenerator get() {
    return newInstance();
  }

  public static TopBarActionClickedObserverIdGenerator_Factory create() {
    // The factory holds no state, so one instance serves every caller. The JVM initialises the
    // holder class only when INSTANCE is first read here.
    return InstanceHolder.INSTANCE;
  }

  public static TopBarActionClickedObserverIdGenerator newInstance() {
    return new TopBarActionClickedObserverIdGenerator();
  }

  public static final class InstanceHolder {
    public static final TopBarActionClickedObserverIdGenerator_Factory INSTANCE = new TopBarActionClickedObserverIdGenerator_Factory();
  }
}
