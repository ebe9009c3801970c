/*
 * Dagger factory for the dependency-free SettingsDataCollectionMapper. Its only state is the
 * static singleton factory reached through create().
 */
package com.elrefen.messenger.settings.data.api.mapper;

import dagger.internal.Factory;

public final class SettingsDataCollectionMapper_Factory implements Factory<SettingsDataCollectionMapper> {

  @Override
  public SettingsDataCollectionMapper get() {
    // A new mapper is built on every get(), even though the factory itself is shared.
    return newInstance();
  }

  public static SettingsDataCollectionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsDataCollectionMapper newInstance() {
    return new SettingsDataCollectionMapper();
  }

  public static final class InstanceHolder {

    public static final SettingsDataCollectionMapper_Factory INSTANCE = new SettingsDataCollectionMapper_Factory();
  }
}
