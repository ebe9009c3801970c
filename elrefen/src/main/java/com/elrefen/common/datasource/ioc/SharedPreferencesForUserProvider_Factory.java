/*
 * Assembles a SharedPreferencesForUserProvider from the per-user plain preferences provider, the
 * per-user encrypted preferences provider and the EncryptedSharedPreferencesProvider. get resolves
 * the three providers in that order on every call and passes the results to newInstance, which
 * hands them unchanged to the constructor. The two user providers each need a Context, and the
 * encrypted-shared one needs a migrator and an encryption check. So a single get can trigger those
 * lookups as well, depending on the bindings.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesForUserProvider_Factory implements Factory<SharedPreferencesForUserProvider> {
  public final Provider<UserPlainPreferencesProvider> userPlainPreferencesProvider;

  public final Provider<UserEncryptedPreferencesProvider> userEncryptedPreferencesProvider;

  /**
   * This is the same EncryptedSharedPreferencesProvider type the global factory takes. Whether
   * both receive one shared object depends on the binding behind this provider.
   */
  public final Provider<EncryptedSharedPreferencesProvider> encryptedSharedPreferencesProvider;

  public SharedPreferencesForUserProvider_Factory(
      Provider<UserPlainPreferencesProvider> userPlainPreferencesProvider,
      Provider<UserEncryptedPreferencesProvider> userEncryptedPreferencesProvider,
      Provider<EncryptedSharedPreferencesProvider> encryptedSharedPreferencesProvider) {
    this.userPlainPreferencesProvider = userPlainPreferencesProvider;
    this.userEncryptedPreferencesProvider = userEncryptedPreferencesProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesForUserProvider get() {
    // Resolved in argument order: plain user provider, then encrypted user provider, then
    // encrypted-shared.
    return newInstance(userPlainPreferencesProvider.get(), userEncryptedPreferencesProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static SharedPreferencesForUserProvider_Factory create(
      Provider<UserPlainPreferencesProvider> userPlainPreferencesProvider,
      Provider<UserEncryptedPreferencesProvider> userEncryptedPreferencesProvider,
      Provider<EncryptedSharedPreferencesProvider> encryptedSharedPreferencesProvider) {
    return new SharedPreferencesForUserProvider_Factory(userPlainPreferencesProvider, userEncryptedPreferencesProvider, encryptedSharedPreferencesProvider);
  }

  /**
   * Builds directly from ready collaborators in the order plain, encrypted, encrypted-shared,
   * without going through any provider.
   */
  public static SharedPreferencesForUserProvider newInstance(
      UserPlainPreferencesProvider userPlainPreferencesProvider,
      UserEncryptedPreferencesProvider userEncryptedPreferencesProvider,
      EncryptedSharedPreferencesProvider encryptedSharedPreferencesProvider) {
    return new SharedPreferencesForUserProvider(userPlainPreferencesProvider, userEncryptedPreferencesProvider, encryptedSharedPreferencesProvider);
  }
}
