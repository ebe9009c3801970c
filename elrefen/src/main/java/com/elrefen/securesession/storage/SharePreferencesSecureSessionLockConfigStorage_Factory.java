/*
 * Supplies SharePreferencesSecureSessionLockConfigStorage to Dagger by taking a
 * SharedPreferencesKeyValueStorage from its provider on each get call and passing it to the
 * constructor.
 */
package com.elrefen.securesession.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;

import javax.inject.Provider;

public final class SharePreferencesSecureSessionLockConfigStorage_Factory implements Factory<SharePreferencesSecureSessionLockConfigStorage> {
  public final Provider<SharedPreferencesKeyValueStorage> storageProvider;

  public SharePreferencesSecureSessionLockConfigStorage_Factory(
      Provider<SharedPreferencesKeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public SharePreferencesSecureSessionLockConfigStorage get() {
    // No instance is cached here, so every call builds a new wrapper around whatever storage the
    // provider returns.
    return newInstance(storageProvider.get());
  }

  public static SharePreferencesSecureSessionLockConfigStorage_Factory create(
      Provider<SharedPreferencesKeyValueStorage> storageProvider) {
    return new SharePreferencesSecureSessionLockConfigStorage_Factory(storageProvider);
  }

  /**
   * Direct construction path for callers that already hold the storage object and need no
   * provider.
   */
  public static SharePreferencesSecureSessionLockConfigStorage newInstance(
      SharedPreferencesKeyValueStorage storage) {
    return new SharePreferencesSecureSessionLockConfigStorage(storage);
  }
}
