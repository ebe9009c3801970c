/*
 * Dagger factory for SharedPreferencesBasedTweakStorage. Each get() takes one SharedPreferences
 * and one DeferredFactory from its providers and returns a new storage built from both. create()
 * wraps the given providers in a new factory rather than sharing one instance.
 */
package com.elrefen.storage.tweaks.storage;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class SharedPreferencesBasedTweakStorage_Factory implements Factory<SharedPreferencesBasedTweakStorage> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<DeferredFactory> factoryProvider;

  public SharedPreferencesBasedTweakStorage_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<DeferredFactory> factoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SharedPreferencesBasedTweakStorage get() {
    return newInstance(preferencesProvider.get(), factoryProvider.get());
  }

  public static SharedPreferencesBasedTweakStorage_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<DeferredFactory> factoryProvider) {
    return new SharedPreferencesBasedTweakStorage_Factory(preferencesProvider, factoryProvider);
  }

  /**
   * Builds a storage directly from the two values, bypassing the providers.
   */
  public static SharedPreferencesBasedTweakStorage newInstance(SharedPreferences preferences,
      DeferredFactory deferredFactory) {
    return new SharedPreferencesBasedTweakStorage(preferences, deferredFactory);
  }
}
