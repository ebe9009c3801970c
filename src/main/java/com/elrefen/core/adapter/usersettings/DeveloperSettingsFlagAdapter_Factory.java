package com.elrefen.core.adapter.usersettings;

import OKL.Me;

public final class DeveloperSettingsFlagAdapter_Factory implements Me<DeveloperSettingsFlagAdapter> {
  @Override
  public DeveloperSettingsFlagAdapter get() {
    return newInstance();
  }

  public static DeveloperSettingsFlagAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeveloperSettingsFlagAdapter newInstance() {
    return new DeveloperSettingsFlagAdapter();
  }

  /**
   * The factory holds no state, so one shared instance suffices. It is created on the first
   * create() call.
   */
  public static final class InstanceHolder {
    public static final DeveloperSettingsFlagAdapter_Factory INSTANCE = new DeveloperSettingsFlagAdapter_Factory();
  }
}
