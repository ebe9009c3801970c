/*
 * Assembles a GlobalSharedPreferencesProvider from three sources: the plain global preferences
 * provider, the encrypted global preferences provider and the EncryptedSharedPreferencesProvider.
 * get resolves all three providers in that order on every call and hands the results to
 * newInstance, which passes them unchanged to the constructor. The plain and encrypted providers
 * each need a Context, and the encrypted-shared one needs a migrator and an encryption check. So
 * one get here can set off those further lookups, depending on how the providers are bound.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSharedPreferencesProvider_Factory implements Factory<GlobalSharedPreferencesProvider> {
  public final Provider<GlobalPlainPreferencesProvider> plainPreferencesProvider;

  public final Provider<GlobalEncryptedPreferencesProvider> encryptedPreferencesProvider;

  public final Provider<EncryptedSharedPreferencesProvider> encryptedSharedPreferencesProvider;

  public GlobalSharedPreferencesProvider_Factory(
      Provider<GlobalPlainPreferencesProvider> plainPreferencesProvider,
      Provider<GlobalEncryptedPreferencesProvider> encryptedPreferencesProvider,
      Provider<EncryptedSharedPreferencesProvider> encryptedSharedPreferencesProvider) {
    this.plainPreferencesProvider = plainPreferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public GlobalSharedPreferencesProvider get() {
    // The three get calls run in argument order, so the plain provider is resolved before the two
    // encrypted ones.
    return newInstance(plainPreferencesProvider.get(), encryptedPreferencesProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static GlobalSharedPreferencesProvider_Factory create(
      Provider<GlobalPlainPreferencesProvider> plainPreferencesProvider,
      Provider<GlobalEncryptedPreferencesProvider> encryptedPreferencesProvider,
      Provider<EncryptedSharedPreferencesProvider> encryptedSharedPreferencesProvider) {
    return new GlobalSharedPreferencesProvider_Factory(plainPreferencesProvider, encryptedPreferencesProvider, encryptedSharedPreferencesProvider);
  }

  /**
   * Use this when all three collaborators already exist, for example in tests. The argument order
   * is plain, encrypted, then encrypted-shared.
   */
  public static GlobalSharedPreferencesProvider newInstance(
      GlobalPlainPreferencesProvider plainPreferencesProvider,
      GlobalEncryptedPreferencesProvider encryptedPreferencesProvider,
      EncryptedSharedPreferencesProvider encryptedSharedPreferencesProvider) {
    return new GlobalSharedPreferencesProvider(plainPreferencesProvider, encryptedPreferencesProvider, encryptedSharedPreferencesProvider);
  }
}
