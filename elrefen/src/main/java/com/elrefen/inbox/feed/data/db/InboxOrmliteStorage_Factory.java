/*
 * Builds InboxOrmliteStorage objects from four database-related dependencies. The constructor
 * holds four providers. get() resolves them in order and passes the results to newInstance, which
 * calls the storage constructor. No provider is called before get(), so objects such as the SQLite
 * helper provider or the lock status are read only when a storage object is actually requested.
 */
package com.elrefen.inbox.feed.data.db;

import dagger.internal.Factory;

import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider;

import javax.inject.Provider;

public final class InboxOrmliteStorage_Factory implements Factory<InboxOrmliteStorage> {
  /**
   * Named like a provider, but this is a Provider of an OrmLiteSqliteOpenHelperProvider, so get()
   * returns the helper provider, not a helper.
   */
  public final Provider<OrmLiteSqliteOpenHelperProvider> sqliteOpenHelperProvider;

  public final Provider<OrmLiteWrapperProvider> wrapperProvider;

  public final Provider<DatabaseDisabledDispatcher> databaseDisabledDispatcherProvider;

  public final Provider<StoragesLockStatus> storagesLockStatusProvider;

  /**
   * Stores the handles only; a null provider is not rejected here and only fails when get() calls
   * it.
   */
  public InboxOrmliteStorage_Factory(
      Provider<OrmLiteSqliteOpenHelperProvider> sqliteOpenHelperProvider,
      Provider<OrmLiteWrapperProvider> wrapperProvider,
      Provider<DatabaseDisabledDispatcher> databaseDisabledDispatcherProvider,
      Provider<StoragesLockStatus> storagesLockStatusProvider) {
    this.sqliteOpenHelperProvider = sqliteOpenHelperProvider;
    this.wrapperProvider = wrapperProvider;
    this.databaseDisabledDispatcherProvider = databaseDisabledDispatcherProvider;
    this.storagesLockStatusProvider = storagesLockStatusProvider;
  }

  @Override
  public InboxOrmliteStorage get() {
    // Providers are called left to right; an exception from any of them stops the build and later
    // providers are not called.
    return newInstance(
        sqliteOpenHelperProvider.get(),
        wrapperProvider.get(),
        databaseDisabledDispatcherProvider.get(),
        storagesLockStatusProvider.get());
  }

  public static InboxOrmliteStorage_Factory create(
      Provider<OrmLiteSqliteOpenHelperProvider> sqliteOpenHelperProvider,
      Provider<OrmLiteWrapperProvider> wrapperProvider,
      Provider<DatabaseDisabledDispatcher> databaseDisabledDispatcherProvider,
      Provider<StoragesLockStatus> storagesLockStatusProvider) {
    return new InboxOrmliteStorage_Factory(sqliteOpenHelperProvider, wrapperProvider, databaseDisabledDispatcherProvider, storagesLockStatusProvider);
  }

  /**
   * Parameter order matches the InboxOrmliteStorage constructor; a new storage object is created
   * on every call.
   */
  public static InboxOrmliteStorage newInstance(
      OrmLiteSqliteOpenHelperProvider sqliteOpenHelperProvider,
      OrmLiteWrapperProvider wrapperProvider,
      DatabaseDisabledDispatcher databaseDisabledDispatcher,
      StoragesLockStatus storagesLockStatus) {
    return new InboxOrmliteStorage(sqliteOpenHelperProvider, wrapperProvider, databaseDisabledDispatcher, storagesLockStatus);
  }
}
