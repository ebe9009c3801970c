/*
 * Creates UserTypeRepository instances by calling its constructor with a UserTypeStorage and a
 * HasLoggedAccount. Each get resolves both providers, storage first, then account, and passes the
 * results to newInstance. No module is involved, so the repository's own constructor does the
 * work.
 */
package com.elrefen.messenger.users.data;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.users.storage.UserTypeStorage;

import javax.inject.Provider;

public final class UserTypeRepository_Factory implements Factory<UserTypeRepository> {
  public final Provider<UserTypeStorage> storageProvider;

  public final Provider<HasLoggedAccount> accountProvider;

  public UserTypeRepository_Factory(
      Provider<UserTypeStorage> storageProvider, Provider<HasLoggedAccount> accountProvider) {
    this.storageProvider = storageProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public UserTypeRepository get() {
    // A new UserTypeRepository is built on every get. Nothing is cached here.
    return newInstance(storageProvider.get(), accountProvider.get());
  }

  public static UserTypeRepository_Factory create(
      Provider<UserTypeStorage> storageProvider, Provider<HasLoggedAccount> accountProvider) {
    return new UserTypeRepository_Factory(storageProvider, accountProvider);
  }

  public static UserTypeRepository newInstance(
      UserTypeStorage storage, HasLoggedAccount account) {
    // Lets callers that already hold both dependencies build the repository without going through
    // providers.
    return new UserTypeRepository(storage, account);
  }
}
