/*
 * Creates UserEventStorage over Android SharedPreferences for Dagger. Each get asks the provider
 * for preferences and returns a new storage, and newInstance does the same construction for a
 * SharedPreferences the caller already has. The factory keeps no other state.
 */
package com.elrefen.userevents.data.storage;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class UserEventStorage_Factory implements Factory<UserEventStorage> {
  public final Provider<SharedPreferences> preferencesProvider;

  public UserEventStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserEventStorage get() {
    return newInstance(preferencesProvider.get());
  }

  public static UserEventStorage_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new UserEventStorage_Factory(preferencesProvider);
  }

  public static UserEventStorage newInstance(SharedPreferences preferences) {
    return new UserEventStorage(preferences);
  }
}
