/*
 * Dagger factory that returns a new SQLUtils on each get call. Its create returns the one factory
 * instance held lazily in InstanceHolder.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

public final class SQLUtils_Factory implements Factory<SQLUtils> {
  @Override
  public SQLUtils get() {
    return newInstance();
  }

  public static SQLUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SQLUtils newInstance() {
    return new SQLUtils();
  }

  public static final class InstanceHolder {
    public static final SQLUtils_Factory INSTANCE = new SQLUtils_Factory();
  }
}
