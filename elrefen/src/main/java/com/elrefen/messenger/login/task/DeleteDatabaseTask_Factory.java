/*
 * Produces DeleteDatabaseTask objects from an Android Context and an
 * OrmLiteSqliteOpenHelperProvider. create stores providers for both. Each get fetches the two
 * values and hands them to newInstance, which passes them to the task constructor as context, then
 * open-helper provider.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;

import javax.inject.Provider;

public final class DeleteDatabaseTask_Factory implements Factory<DeleteDatabaseTask> {
  public final Provider<Context> contextProvider;

  /**
   * The value of this Provider is itself an OrmLiteSqliteOpenHelperProvider; get unwraps only the
   * outer Provider and passes that object on to the task as is.
   */
  public final Provider<OrmLiteSqliteOpenHelperProvider> openHelperProvider;

  public DeleteDatabaseTask_Factory(
      Provider<Context> contextProvider,
      Provider<OrmLiteSqliteOpenHelperProvider> openHelperProvider) {
    this.contextProvider = contextProvider;
    this.openHelperProvider = openHelperProvider;
  }

  @Override
  public DeleteDatabaseTask get() {
    return newInstance(contextProvider.get(), openHelperProvider.get());
  }

  public static DeleteDatabaseTask_Factory create(
      Provider<Context> contextProvider,
      Provider<OrmLiteSqliteOpenHelperProvider> openHelperProvider) {
    return new DeleteDatabaseTask_Factory(contextProvider, openHelperProvider);
  }

  public static DeleteDatabaseTask newInstance(
      Context context, OrmLiteSqliteOpenHelperProvider openHelperProvider) {
    return new DeleteDatabaseTask(context, openHelperProvider);
  }
}
