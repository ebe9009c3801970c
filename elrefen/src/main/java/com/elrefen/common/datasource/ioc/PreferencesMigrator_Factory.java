/*
 * Supplies PreferencesMigrator objects with no inputs, a new one per get or newInstance call.
 * create returns the single factory kept in the nested holder class.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

public final class PreferencesMigrator_Factory implements Factory<PreferencesMigrator> {
  @Override
  public PreferencesMigrator get() {
    return newInstance();
  }

  public static PreferencesMigrator_Factory create() {
    return PreferencesMigratorHolder.INSTANCE;
  }

  public static PreferencesMigrator newInstance() {
    return new PreferencesMigrator();
  }

  public static final class PreferencesMigratorHolder {
    public static final PreferencesMigrator_Factory INSTANCE = new PreferencesMigrator_Factory();
  }
}
