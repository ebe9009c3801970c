/*
 * Dagger factory for BaseCreator, which UpdatePolicy uses to create all tables and to handle old
 * versions that have no updater. It holds providers for SQLUtils, DAOUtils, TableUtilsWrapper and
 * Database. On every get call it reads one value from each and passes them in that order to the
 * constructor. The static create builds the factory from providers, and newInstance builds
 * directly from values.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

import com.elrefen.messenger.storage.Database;

import javax.inject.Provider;

public final class BaseCreator_Factory implements Factory<BaseCreator> {
  public final Provider<SQLUtils> sqlUtilsProvider;

  public final Provider<DAOUtils> daoUtilsProvider;

  public final Provider<TableUtilsWrapper> tableUtilsWrapperProvider;

  public final Provider<Database> databaseProvider;

  public BaseCreator_Factory(Provider<SQLUtils> sqlUtilsProvider,
      Provider<DAOUtils> daoUtilsProvider, Provider<TableUtilsWrapper> tableUtilsWrapperProvider,
      Provider<Database> databaseProvider) {
    this.sqlUtilsProvider = sqlUtilsProvider;
    this.daoUtilsProvider = daoUtilsProvider;
    this.tableUtilsWrapperProvider = tableUtilsWrapperProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BaseCreator get() {
    // Each get call builds a new BaseCreator; whether its helpers are shared depends on how each
    // provider is scoped.
    return newInstance(sqlUtilsProvider.get(), daoUtilsProvider.get(), tableUtilsWrapperProvider.get(), databaseProvider.get());
  }

  public static BaseCreator_Factory create(Provider<SQLUtils> sqlUtilsProvider,
      Provider<DAOUtils> daoUtilsProvider, Provider<TableUtilsWrapper> tableUtilsWrapperProvider,
      Provider<Database> databaseProvider) {
    return new BaseCreator_Factory(sqlUtilsProvider, daoUtilsProvider, tableUtilsWrapperProvider, databaseProvider);
  }

  public static BaseCreator newInstance(SQLUtils sqlUtils, DAOUtils daoUtils,
      TableUtilsWrapper tableUtilsWrapper, Database database) {
    return new BaseCreator(sqlUtils, daoUtils, tableUtilsWrapper, database);
  }
}
