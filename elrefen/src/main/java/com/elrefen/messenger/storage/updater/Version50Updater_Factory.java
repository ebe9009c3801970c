/*
 * Supplies Version50Updater objects to dependency injection from two providers, one for SQLUtils
 * and one for Android SharedPreferences, and passes their values positionally to the constructor.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class Version50Updater_Factory implements Factory<Version50Updater> {
  public final Provider<SQLUtils> sqlUtilsProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public Version50Updater_Factory(Provider<SQLUtils> sqlUtilsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sqlUtilsProvider = sqlUtilsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Version50Updater get() {
    // Both providers are asked on every call, SQLUtils first. The argument order must match the
    // Version50Updater constructor, and each call builds a new updater.
    return newInstance(sqlUtilsProvider.get(), sharedPreferencesProvider.get());
  }

  public static Version50Updater_Factory create(Provider<SQLUtils> sqlUtilsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new Version50Updater_Factory(sqlUtilsProvider, sharedPreferencesProvider);
  }

  public static Version50Updater newInstance(SQLUtils sqlUtils,
      SharedPreferences sharedPreferences) {
    return new Version50Updater(sqlUtils, sharedPreferences);
  }
}
