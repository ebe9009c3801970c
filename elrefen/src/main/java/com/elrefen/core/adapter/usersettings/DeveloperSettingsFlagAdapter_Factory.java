/*
 * Creates DeveloperSettingsFlagAdapter objects, which take no dependencies, so one stateless
 * factory instance can serve every caller.
 */
package com.elrefen.core.adapter.usersettings;

import dagger.internal.Factory;


public final class DeveloperSettingsFlagAdapter_Factory implements Factory<DeveloperSettingsFlagAdapter> {
  @Override
  public DeveloperSettingsFlagAdapter get() {
    // Each get still builds a fresh adapter. Only the factory itself is shared.
    return newInstance();
  }

  public static DeveloperSettingsFlagAdapter_Factory create() {
    // The nested holder is initialised on first access, so the shared factory is built lazily.
    return InstanceHolder.INSTANCE;
  }

  public static DeveloperSettingsFlagAdapter newInstance() {
    return new DeveloperSettingsFlagAdapter();
  }

  public static final class InstanceHolder {
    public static final DeveloperSettingsFlagAdapter_Factory INSTANCE = new DeveloperSettingsFlagAdapter_Factory();
  }
}
