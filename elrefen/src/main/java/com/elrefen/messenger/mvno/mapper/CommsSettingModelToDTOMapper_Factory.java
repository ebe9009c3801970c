/*
 * Dagger factory for CommsSettingModelToDTOMapper. The mapper needs no dependencies, so create
 * always returns one shared factory held in InstanceHolder.
 */
package com.elrefen.messenger.mvno.mapper;

import dagger.internal.Factory;

public final class CommsSettingModelToDTOMapper_Factory implements Factory<CommsSettingModelToDTOMapper> {
  @Override
  public CommsSettingModelToDTOMapper get() {
    // The factory is shared, but each get still builds a new mapper.
    return newInstance();
  }

  public static CommsSettingModelToDTOMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommsSettingModelToDTOMapper newInstance() {
    return new CommsSettingModelToDTOMapper();
  }

  public static final class InstanceHolder {
    public static final CommsSettingModelToDTOMapper_Factory INSTANCE = new CommsSettingModelToDTOMapper_Factory();
  }
}
