/*
 * Assembles a CredentialsRepository from two stores: the persistent
 * AccountDependantCredentialsStorage and an InMemoryUserCredentialsStorage. get asks both
 * providers and passes the results to newInstance, which calls the repository constructor with the
 * persistent store first and the in-memory one second. create and the public constructor take the
 * two providers in that same order.
 */
package com.elrefen.messenger.login.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsRepository_Factory implements Factory<CredentialsRepository> {
  public final Provider<AccountDependantCredentialsStorage>
      accountDependantCredentialsStorageProvider;

  public final Provider<InMemoryUserCredentialsStorage> inMemoryUserCredentialsStorageProvider;

  public CredentialsRepository_Factory(
      Provider<AccountDependantCredentialsStorage> accountDependantCredentialsStorageProvider,
      Provider<InMemoryUserCredentialsStorage> inMemoryUserCredentialsStorageProvider) {
    this.accountDependantCredentialsStorageProvider = accountDependantCredentialsStorageProvider;
    this.inMemoryUserCredentialsStorageProvider = inMemoryUserCredentialsStorageProvider;
  }

  @Override
  public CredentialsRepository get() {
    // The persistent store is fetched before the in-memory one, following argument order; any
    // exception from either provider propagates and no repository is built. Each call yields a new
    // repository.
    return newInstance(
        accountDependantCredentialsStorageProvider.get(), inMemoryUserCredentialsStorageProvider.get());
  }

  public static CredentialsRepository_Factory create(
      Provider<AccountDependantCredentialsStorage> accountDependantCredentialsStorageProvider,
      Provider<InMemoryUserCredentialsStorage> inMemoryUserCredentialsStorageProvider) {
    return new CredentialsRepository_Factory(
            accountDependantCredentialsStorageProvider, inMemoryUserCredentialsStorageProvider);
  }

  public static CredentialsRepository newInstance(
      AccountDependantCredentialsStorage accountDependantCredentialsStorage,
      InMemoryUserCredentialsStorage inMemoryUserCredentialsStorage) {
    return new CredentialsRepository(
        accountDependantCredentialsStorage, inMemoryUserCredentialsStorage);
  }
}
