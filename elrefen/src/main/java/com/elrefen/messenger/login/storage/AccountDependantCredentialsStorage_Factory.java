/*
 * Hands out AccountDependantCredentialsStorage objects, each built around the
 * SharedPreferencesKeyValueStorage its provider returns at that moment. create keeps the provider
 * for later get calls, and newInstance builds directly from a storage object the caller already
 * has.
 */
package com.elrefen.messenger.login.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;

import javax.inject.Provider;

public final class AccountDependantCredentialsStorage_Factory
    implements Factory<AccountDependantCredentialsStorage> {
  public final Provider<SharedPreferencesKeyValueStorage> storageProvider;

  public AccountDependantCredentialsStorage_Factory(
      Provider<SharedPreferencesKeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AccountDependantCredentialsStorage get() {
    // The provider is read on every get, not once at construction.
    return newInstance(storageProvider.get());
  }

  public static AccountDependantCredentialsStorage_Factory create(
      Provider<SharedPreferencesKeyValueStorage> storageProvider) {
    return new AccountDependantCredentialsStorage_Factory(storageProvider);
  }

  public static AccountDependantCredentialsStorage newInstance(
      SharedPreferencesKeyValueStorage storage) {
    return new AccountDependantCredentialsStorage(storage);
  }
}
