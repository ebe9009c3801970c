/*
 * Creates SettingsMapper objects, which take no dependencies. create() always returns the same
 * factory, while each get() still builds a new mapper.
 */
package com.elrefen.usersettings.data.api.mapper;

import dagger.internal.Factory;

public final class SettingsMapper_Factory implements Factory<SettingsMapper> {
  @Override
  public SettingsMapper get() {
    return newInstance();
  }

  public static SettingsMapper_Factory create() {
    return SettingsMapperHolder.INSTANCE;
  }

  /**
   * Proxies {@link SettingsMapper#SettingsMapper}.
   */
  public static SettingsMapper newInstance() {
    return new SettingsMapper();
  }

  public static final class SettingsMapperHolder {
    public static final SettingsMapper_Factory INSTANCE = new SettingsMapper_Factory();
  }
}
