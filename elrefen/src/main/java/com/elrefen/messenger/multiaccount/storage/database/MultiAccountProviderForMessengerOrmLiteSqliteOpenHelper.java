package com.elrefen.messenger.multiaccount.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;

import com.annimon.stream.Optional;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.storage.Database;
import com.elrefen.messenger.storage.MessengerOrmLiteSqliteOpenHelper;
import com.elrefen.messenger.storage.updater.UpdatePolicy;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one open helper, for the current account only. Changing the account drops it, so the next
 * get() serves that account's database.
 */
public class MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper
    implements OrmLiteSqliteOpenHelperProvider {

  public final ConcurrentHashMap helperCache;
  public final Context context;
  public final UpdatePolicy updatePolicy;
  public final Database database;
  public final DataBaseNameProvider databaseNameProvider;
  public Optional<String> currentAccount;
  public Optional<OrmLiteSqliteOpenHelper> openHelper;

  public MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper(Context context,
      UpdatePolicy updatePolicy, Database database, DataBaseNameProvider databaseNameProvider) {
    this.openHelper = Optional.empty();
    this.currentAccount = Optional.empty();
    this.helperCache = new ConcurrentHashMap();
    this.context = context;
    this.updatePolicy = updatePolicy;
    this.database = database;
    this.databaseNameProvider = databaseNameProvider;
  }

  public synchronized void setCurrentAccount(String userId) {
    currentAccount = Optional.of(userId);
    // Clears the cached helper so get() cannot keep returning the previous account's database.
    openHelper = Optional.empty();
  }

  public synchronized void unsetCurrentAccount() {
    currentAccount = Optional.empty();
    openHelper = Optional.empty();
  }

  @Override
  public synchronized OrmLiteSqliteOpenHelper get() {
    // When no helper is cached, one is created for the current account. The method returns null if
    // there is no current account.
    this.openHelper.executeIfAbsent(() -> currentAccount.ifPresent(this::createOpenHelper));
    return this.openHelper.orElse(null);
  }

  public final void createOpenHelper(String userId) {
    String dbName = databaseNameProvider.getDatabaseName(userId);
    this.openHelper =
        Optional.of(new MessengerOrmLiteSqliteOpenHelper(context, updatePolicy, database, dbName));
    try {
      // Opening for write here makes creation or upgrade run at once, so an unopenable file is
      // caught before any query.
      this.openHelper.get().getWritableDatabase();
    } catch (SQLiteCantOpenDatabaseException e) {
      // Drop the unreadable database file and let the helper create it again
      Logger.e("SQliteOpenHelper", "Error creating database", e);
      context.deleteDatabase(dbName);
      // This retry is outside the try, so a second failure reaches the caller.
      this.openHelper.get().getWritableDatabase();
    }
    // After an update the helper is replaced by a fresh one on the same database
    if (((MessengerOrmLiteSqliteOpenHelper) this.openHelper.get()).hasBeenUpdated().get()) {
      // Closes the old helper before replacing it, which releases its connection.
      this.openHelper.get().close();
      this.openHelper =
          Optional.of(new MessengerOrmLiteSqliteOpenHelper(context, updatePolicy, database, dbName));
    }
  }
}
