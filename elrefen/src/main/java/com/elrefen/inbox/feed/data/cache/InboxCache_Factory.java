/*
 * Supplies InboxCache objects that need no dependencies; create returns one shared factory, yet
 * each get() still builds a new cache.
 */
package com.elrefen.inbox.feed.data.cache;

import dagger.internal.Factory;

public final class InboxCache_Factory implements Factory<InboxCache> {
  @Override
  public InboxCache get() {
    return newInstance();
  }

  public static InboxCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InboxCache newInstance() {
    return new InboxCache();
  }

  /**
   * The JVM loads this holder class, and so builds INSTANCE, only on first use, and class loading
   * makes that step thread-safe.
   */
  public static final class InstanceHolder {
    public static final InboxCache_Factory INSTANCE = new InboxCache_Factory();
  }
}
