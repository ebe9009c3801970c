/*
 * Dagger factory that returns a new Database on each get call. One lazily created factory instance
 * in InstanceHolder is shared.
 */
package com.elrefen.messenger.storage;

import dagger.internal.Factory;

public final class Database_Factory implements Factory<Database> {
  @Override
  public Database get() {
    return newInstance();
  }

  public static Database_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Database newInstance() {
    return new Database();
  }

  public static final class InstanceHolder {
    public static final Database_Factory INSTANCE = new Database_Factory();
  }
}
