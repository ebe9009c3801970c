/*
 * Dagger factory for TweakRepository that keeps providers for the storage, the preferences and the
 * dispatcher. Each get() pulls one value from each provider, in that order, and builds a fresh
 * repository. Because the repository constructor registers a preference listener, every get() also
 * adds one more listener to the preferences it receives.
 */
package com.elrefen.storage.tweaks.domain;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.elrefen.storage.tweaks.storage.SharedPreferencesBasedTweakStorage;
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher;

import javax.inject.Provider;

public final class TweakRepository_Factory implements Factory<TweakRepository> {
  public final Provider<SharedPreferencesBasedTweakStorage> storageProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<TweakStatusDispatcher> dispatcherProvider;

  public TweakRepository_Factory(
      Provider<SharedPreferencesBasedTweakStorage> storageProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TweakStatusDispatcher> dispatcherProvider) {
    this.storageProvider = storageProvider;
    this.preferencesProvider = preferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TweakRepository get() {
    // A new repository is built on every call, and no instance is cached here.
    return newInstance(storageProvider.get(), preferencesProvider.get(), dispatcherProvider.get());
  }

  public static TweakRepository_Factory create(
      Provider<SharedPreferencesBasedTweakStorage> storageProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TweakStatusDispatcher> dispatcherProvider) {
    return new TweakRepository_Factory(storageProvider, preferencesProvider, dispatcherProvider);
  }

  /**
   * Builds a repository directly from the three values without going through any provider.
   */
  public static TweakRepository newInstance(
      SharedPreferencesBasedTweakStorage storage,
      SharedPreferences preferences,
      TweakStatusDispatcher dispatcher) {
    return new TweakRepository(storage, preferences, dispatcher);
  }
}
