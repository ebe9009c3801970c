/*
 * Builds SecureSessionStorage for Dagger from two SharedPreferences providers and a
 * DeferredFactory provider, and resolves all three on each get call.
 */
package com.elrefen.securesession.storage;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class SecureSessionStorage_Factory implements Factory<SecureSessionStorage> {
  /**
   * Becomes the storage's main preferences, which hold the PIN, salt, retry count and flags.
   */
  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * Becomes the preset preferences. Both providers have the same SharedPreferences type, so the
   * two can be told apart only by position.
   */
  public final Provider<SharedPreferences> presetPreferencesProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public SecureSessionStorage_Factory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> presetPreferencesProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {

    this.preferencesProvider = preferencesProvider;
    this.presetPreferencesProvider = presetPreferencesProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public SecureSessionStorage get() {
    // Argument order matters here: swapping the two SharedPreferences arguments would still
    // compile, but PIN data and preset data would then go to the wrong stores.
    return newInstance(
        preferencesProvider.get(), presetPreferencesProvider.get(), deferredFactoryProvider.get());
  }

  public static SecureSessionStorage_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> presetPreferencesProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new SecureSessionStorage_Factory(
        preferencesProvider, presetPreferencesProvider, deferredFactoryProvider);
  }

  public static SecureSessionStorage newInstance(
      SharedPreferences preferences,
      SharedPreferences presetPreferences,
      DeferredFactory deferredFactory) {
    return new SecureSessionStorage(preferences, presetPreferences, deferredFactory);
  }
}
