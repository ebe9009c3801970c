/*
 * Hands out ThreadPolicyHelper objects that need no dependencies; create returns the single
 * factory in InstanceHolder, and each get() constructs a new helper.
 */
package com.elrefen.system;

import dagger.internal.Factory;

public final class ThreadPolicyHelper_Factory implements Factory<ThreadPolicyHelper> {
  @Override
  public ThreadPolicyHelper get() {
    return newInstance();
  }

  public static ThreadPolicyHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThreadPolicyHelper newInstance() {
    return new ThreadPolicyHelper();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this nested class on its first use, so the shared factory is built
     * lazily and only once.
     */
    public static final ThreadPolicyHelper_Factory INSTANCE = new ThreadPolicyHelper_Factory();
  }
}
