/*
 * Dagger factory that returns a new DAOUtils on each get call. Its create returns the one factory
 * instance held lazily in InstanceHolder.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

public final class DAOUtils_Factory implements Factory<DAOUtils> {
  @Override
  public DAOUtils get() {
    return newInstance();
  }

  public static DAOUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DAOUtils newInstance() {
    return new DAOUtils();
  }

  public static final class InstanceHolder {
    public static final DAOUtils_Factory INSTANCE = new DAOUtils_Factory();
  }
}
