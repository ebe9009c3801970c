/*
 * Creates DataBaseNameProvider objects with its no-argument constructor, while the factory itself
 * is one shared instance held in InstanceHolder.
 */
package com.elrefen.messenger.multiaccount.storage.database;

import dagger.internal.Factory;

public final class DataBaseNameProvider_Factory implements Factory<DataBaseNameProvider> {
  @Override
  public DataBaseNameProvider get() {
    // Returns a new DataBaseNameProvider on every call, with nothing cached.
    return newInstance();
  }

  public static DataBaseNameProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataBaseNameProvider newInstance() {
    return new DataBaseNameProvider();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first used by create, and JVM class initialization makes
     * that step thread-safe.
     */
    public static final DataBaseNameProvider_Factory INSTANCE = new DataBaseNameProvider_Factory();
  }
}
