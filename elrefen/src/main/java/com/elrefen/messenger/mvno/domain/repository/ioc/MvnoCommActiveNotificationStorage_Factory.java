/*
 * Dagger factory producing MvnoCommActiveNotificationStorage from a SharedPreferences provider.
 * get asks the provider on each call and hands the result to newInstance, which calls the
 * constructor directly.
 */
package com.elrefen.messenger.mvno.domain.repository.ioc;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class MvnoCommActiveNotificationStorage_Factory implements Factory<MvnoCommActiveNotificationStorage> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public MvnoCommActiveNotificationStorage_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MvnoCommActiveNotificationStorage get() {
    // Creates a new storage object each time, though it may wrap the same SharedPreferences
    // instance if the provider returns one.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static MvnoCommActiveNotificationStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MvnoCommActiveNotificationStorage_Factory(sharedPreferencesProvider);
  }

  public static MvnoCommActiveNotificationStorage newInstance(
      SharedPreferences sharedPreferences) {
    return new MvnoCommActiveNotificationStorage(sharedPreferences);
  }
}
