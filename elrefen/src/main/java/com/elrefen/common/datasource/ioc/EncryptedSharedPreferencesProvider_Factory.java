/*
 * Builds EncryptedSharedPreferencesProvider objects from a preferences migrator and an
 * encryption-enabled check, each drawn from its own provider. get resolves both providers on every
 * call, migrator first, and passes the results to newInstance, which calls the constructor in that
 * same order. The global and per-user shared preference factories in this package both take this
 * type as their third input.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedSharedPreferencesProvider_Factory implements Factory<EncryptedSharedPreferencesProvider> {
  public final Provider<PreferencesMigrator> preferencesMigratorProvider;

  public final Provider<IsSharedPreferencesEncryptionEnabled> encryptionEnabledProvider;

  public EncryptedSharedPreferencesProvider_Factory(
      Provider<PreferencesMigrator> preferencesMigratorProvider,
      Provider<IsSharedPreferencesEncryptionEnabled> encryptionEnabledProvider) {
    this.preferencesMigratorProvider = preferencesMigratorProvider;
    this.encryptionEnabledProvider = encryptionEnabledProvider;
  }

  @Override
  public EncryptedSharedPreferencesProvider get() {
    // Both providers are called again on every get, so whether two results share a migrator or
    // check depends on how those providers are bound.
    return newInstance(preferencesMigratorProvider.get(), encryptionEnabledProvider.get());
  }

  public static EncryptedSharedPreferencesProvider_Factory create(
      Provider<PreferencesMigrator> preferencesMigratorProvider,
      Provider<IsSharedPreferencesEncryptionEnabled> encryptionEnabledProvider) {
    return new EncryptedSharedPreferencesProvider_Factory(preferencesMigratorProvider, encryptionEnabledProvider);
  }

  public static EncryptedSharedPreferencesProvider newInstance(
      PreferencesMigrator preferencesMigrator,
      IsSharedPreferencesEncryptionEnabled encryptionEnabled) {
    return new EncryptedSharedPreferencesProvider(preferencesMigrator, encryptionEnabled);
  }
}
