/*
 * Supplies Version59Updater objects to dependency injection from a single SQLUtils provider; get()
 * and the static newInstance both end in the same constructor call.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Version59Updater_Factory implements Factory<Version59Updater> {
  public final Provider<SQLUtils> sqlUtilsProvider;

  public Version59Updater_Factory(Provider<SQLUtils> sqlUtilsProvider) {
    this.sqlUtilsProvider = sqlUtilsProvider;
  }

  @Override
  public Version59Updater get() {
    // The provider is asked for an SQLUtils on every get(), and every call builds a new updater.
    return newInstance(sqlUtilsProvider.get());
  }

  public static Version59Updater_Factory create(Provider<SQLUtils> sqlUtilsProvider) {
    return new Version59Updater_Factory(sqlUtilsProvider);
  }

  public static Version59Updater newInstance(SQLUtils sqlUtils) {
    return new Version59Updater(sqlUtils);
  }
}
