/*
 * Creates UserSettingsTypeAdapterRegister objects, which take no dependencies. create() always
 * returns one shared factory, while each get() builds a fresh register.
 */
package com.elrefen.usersettings.domain;

import dagger.internal.Factory;

public final class UserSettingsTypeAdapterRegister_Factory
    implements Factory<UserSettingsTypeAdapterRegister> {
  @Override
  public UserSettingsTypeAdapterRegister get() {
    return newInstance();
  }

  public static UserSettingsTypeAdapterRegister_Factory create() {
    return UserSettingsTypeAdapterRegisterHolder.INSTANCE;
  }

  /**
   * Proxies {@link UserSettingsTypeAdapterRegister#UserSettingsTypeAdapterRegister}.
   */
  public static UserSettingsTypeAdapterRegister newInstance() {
    return new UserSettingsTypeAdapterRegister();
  }

  /**
   * Because the instance sits in a nested class, the JVM creates it only when create() first reads
   * INSTANCE.
   */
  public static final class UserSettingsTypeAdapterRegisterHolder {
    public static final UserSettingsTypeAdapterRegister_Factory INSTANCE = new UserSettingsTypeAdapterRegister_Factory();
  }
}
