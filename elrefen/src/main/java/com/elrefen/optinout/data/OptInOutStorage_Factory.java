/*
 * Dagger factory that wraps SharedPreferences in an OptInOutStorage. Each get() fetches
 * preferences from the injected provider and hands them to newInstance, which just calls the
 * constructor. create wraps a provider in a new factory, and newInstance can be used without one.
 */
package com.elrefen.optinout.data;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class OptInOutStorage_Factory implements Factory<OptInOutStorage> {
  public final Provider<SharedPreferences> preferencesProvider;

  public OptInOutStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OptInOutStorage get() {
    return newInstance(preferencesProvider.get());
  }

  public static OptInOutStorage_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new OptInOutStorage_Factory(preferencesProvider);
  }

  public static OptInOutStorage newInstance(SharedPreferences preferences) {
    return new OptInOutStorage(preferences);
  }
}
