/*
 * Dagger factory that creates a new DatabaseDisabledDispatcher on each get(), while create()
 * returns the single factory instance held by InstanceHolder, built when that class first loads.
 */
package com.elrefen.storage.multidatabase;

import dagger.internal.Factory;

public final class DatabaseDisabledDispatcher_Factory implements Factory<DatabaseDisabledDispatcher> {
  @Override
  public DatabaseDisabledDispatcher get() {
    return newInstance();
  }

  public static DatabaseDisabledDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseDisabledDispatcher newInstance() {
    return new DatabaseDisabledDispatcher();
  }

  public static final class InstanceHolder {
    public static final DatabaseDisabledDispatcher_Factory INSTANCE = new DatabaseDisabledDispatcher_Factory();
  }
}
