/*
 * Dagger factory that builds a new StoragesLockStatus on every get(), while create() hands back
 * one shared factory, made when the nested holder class is first loaded.
 */
package com.elrefen.storage;

import dagger.internal.Factory;

public final class StoragesLockStatus_Factory implements Factory<StoragesLockStatus> {
  @Override
  public StoragesLockStatus get() {
    return newInstance();
  }

  public static StoragesLockStatus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoragesLockStatus newInstance() {
    return new StoragesLockStatus();
  }

  public static final class InstanceHolder {
    public static final StoragesLockStatus_Factory INSTANCE = new StoragesLockStatus_Factory();
  }
}
