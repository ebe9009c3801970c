/*
 * Supplies IsSharedPreferencesEncryptionEnabled objects with no inputs, making a new one on every
 * get or newInstance call. create returns a single factory shared through the nested holder. The
 * type matches the encryption-enabled input of EncryptedSharedPreferencesProvider_Factory.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

public final class IsSharedPreferencesEncryptionEnabled_Factory implements Factory<IsSharedPreferencesEncryptionEnabled> {
  @Override
  public IsSharedPreferencesEncryptionEnabled get() {
    return newInstance();
  }

  public static IsSharedPreferencesEncryptionEnabled_Factory create() {
    return IsSharedPreferencesEncryptionEnabledHolder.INSTANCE;
  }

  public static IsSharedPreferencesEncryptionEnabled newInstance() {
    return new IsSharedPreferencesEncryptionEnabled();
  }

  public static final class IsSharedPreferencesEncryptionEnabledHolder {
    public static final IsSharedPreferencesEncryptionEnabled_Factory INSTANCE = new IsSharedPreferencesEncryptionEnabled_Factory();
  }
}
