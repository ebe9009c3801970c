/*
 * Dagger factory that returns a new TableUtilsWrapper on each get call. Its create always returns
 * the same factory instance, built lazily through InstanceHolder.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

public final class TableUtilsWrapper_Factory implements Factory<TableUtilsWrapper> {
  @Override
  public TableUtilsWrapper get() {
    return newInstance();
  }

  public static TableUtilsWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TableUtilsWrapper newInstance() {
    return new TableUtilsWrapper();
  }

  public static final class InstanceHolder {
    public static final TableUtilsWrapper_Factory INSTANCE = new TableUtilsWrapper_Factory();
  }
}
