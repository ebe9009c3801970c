/*
 * Dagger factory for CommsSettingDTOToModelMapper. The mapper needs no dependencies, so create
 * always returns one shared factory held in InstanceHolder.
 */
package com.elrefen.messenger.mvno.mapper;

import dagger.internal.Factory;

public final class CommsSettingDTOToModelMapper_Factory implements Factory<CommsSettingDTOToModelMapper> {
  @Override
  public CommsSettingDTOToModelMapper get() {
    // The factory is shared, but each get still builds a new mapper.
    return newInstance();
  }

  public static CommsSettingDTOToModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommsSettingDTOToModelMapper newInstance() {
    return new CommsSettingDTOToModelMapper();
  }

  public static final class InstanceHolder {
    public static final CommsSettingDTOToModelMapper_Factory INSTANCE = new CommsSettingDTOToModelMapper_Factory();
  }
}
