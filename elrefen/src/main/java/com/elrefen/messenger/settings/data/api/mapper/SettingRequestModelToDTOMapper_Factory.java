/*
 * Dagger factory for SettingRequestModelToDTOMapper, which takes no dependencies. create() returns
 * one shared factory held in InstanceHolder.
 */
package com.elrefen.messenger.settings.data.api.mapper;

import dagger.internal.Factory;

public final class SettingRequestModelToDTOMapper_Factory implements Factory<SettingRequestModelToDTOMapper> {

  @Override
  public SettingRequestModelToDTOMapper get() {
    // Nothing is cached here, so each injection point receives its own freshly built mapper.
    return newInstance();
  }

  public static SettingRequestModelToDTOMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingRequestModelToDTOMapper newInstance() {
    return new SettingRequestModelToDTOMapper();
  }

  public static final class InstanceHolder {

    public static final SettingRequestModelToDTOMapper_Factory INSTANCE = new SettingRequestModelToDTOMapper_Factory();
  }
}
