/*
 * Dagger factory: get() builds a new SettingKeyDataMapper on every call, while create() always
 * returns the same factory object.
 */
package com.elrefen.messenger.settings.data.api.mapper;

import dagger.internal.Factory;

public final class SettingKeyDataMapper_Factory implements Factory<SettingKeyDataMapper> {
  @Override
  public SettingKeyDataMapper get() {
    return newInstance();
  }

  public static SettingKeyDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingKeyDataMapper newInstance() {
    return new SettingKeyDataMapper();
  }

  /**
   * The JVM creates INSTANCE on first access to this holder class, so the shared factory needs no
   * locking.
   */
  public static final class InstanceHolder {
    public static final SettingKeyDataMapper_Factory INSTANCE = new SettingKeyDataMapper_Factory();
  }
}
