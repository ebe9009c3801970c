/*
 * Supplies Version62Updater objects to dependency injection from a single SQLUtils provider; get()
 * and the static newInstance both end in the same constructor call.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Version62Updater_Factory implements Factory<Version62Updater> {
  public final Provider<SQLUtils> sqlUtilsProvider;

  public Version62Updater_Factory(Provider<SQLUtils> sqlUtilsProvider) {
    this.sqlUtilsProvider = sqlUtilsProvider;
  }

  @Override
  public Version62Updater get() {
    // The provider is asked for an SQLUtils on every get(), and every call builds a new updater.
    return newInstance(sqlUtilsProvider.get());
  }

  public static Version62Updater_Factory create(Provider<SQLUtils> sqlUtilsProvider) {
    return new Version62Updater_Factory(sqlUtilsProvider);
  }

  public static Version62Updater newInstance(SQLUtils sqlUtils) {
    return new Version62Updater(sqlUtils);
  }
}
