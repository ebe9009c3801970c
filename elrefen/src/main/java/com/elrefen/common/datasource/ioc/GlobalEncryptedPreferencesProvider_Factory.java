/*
 * Makes GlobalEncryptedPreferencesProvider objects, each built from a Context that the stored
 * provider returns at the time of the get call. The results match the encrypted input of
 * GlobalSharedPreferencesProvider_Factory. newInstance builds one directly from a Context the
 * caller already holds.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GlobalEncryptedPreferencesProvider_Factory implements Factory<GlobalEncryptedPreferencesProvider> {
  public final Provider<Context> contextProvider;

  public GlobalEncryptedPreferencesProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalEncryptedPreferencesProvider get() {
    // Each get builds a new object rather than reusing an earlier one.
    return newInstance(contextProvider.get());
  }

  public static GlobalEncryptedPreferencesProvider_Factory create(
      Provider<Context> contextProvider) {
    return new GlobalEncryptedPreferencesProvider_Factory(contextProvider);
  }

  public static GlobalEncryptedPreferencesProvider newInstance(Context context) {
    return new GlobalEncryptedPreferencesProvider(context);
  }
}
