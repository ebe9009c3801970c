/*
 * Supplies Version55Updater objects to dependency injection from a single SQLUtils provider; get()
 * and the static newInstance both end in the same constructor call.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Version55Updater_Factory implements Factory<Version55Updater> {
  public final Provider<SQLUtils> sqlUtilsProvider;

  public Version55Updater_Factory(Provider<SQLUtils> sqlUtilsProvider) {
    this.sqlUtilsProvider = sqlUtilsProvider;
  }

  @Override
  public Version55Updater get() {
    // The provider is asked for an SQLUtils on every get(), and every call builds a new updater.
    return newInstance(sqlUtilsProvider.get());
  }

  public static Version55Updater_Factory create(Provider<SQLUtils> sqlUtilsProvider) {
    return new Version55Updater_Factory(sqlUtilsProvider);
  }

  public static Version55Updater newInstance(SQLUtils sqlUtils) {
    return new Version55Updater(sqlUtils);
  }
}
