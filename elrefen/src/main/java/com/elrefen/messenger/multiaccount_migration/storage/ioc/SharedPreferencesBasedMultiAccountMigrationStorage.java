/*
 * Keeps one migration flag in the injected KeyValueStorage under
 * StorageKeys.MULTI_ACCOUNT_MIGRATED. isMigrated reads it and markAsMigrated sets it to true.
 */
package com.elrefen.messenger.multiaccount_migration.storage.ioc;

import OKL.StorageKeys;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.messenger.multiaccount_migration.storage.MultiAccountMigrationStorage;
import com.elrefen.storage.Constant;

/**
 * Implementation of {@link MultiAccountMigrationStorage} using SharedPreferences.
 */
public class SharedPreferencesBasedMultiAccountMigrationStorage
    implements MultiAccountMigrationStorage {

  public final KeyValueStorage keyValueStorage;

  public SharedPreferencesBasedMultiAccountMigrationStorage(KeyValueStorage keyValueStorage) {
    this.keyValueStorage = keyValueStorage;
  }

  @Override
  public boolean isMigrated() {
    Constant migratedKey = StorageKeys.MULTI_ACCOUNT_MIGRATED;
    // A key that was never written reads as false, so a store with nothing saved reports not
    // migrated.
    return keyValueStorage.getBoolean(migratedKey, false);
  }

  @Override
  public void markAsMigrated() {
    Constant migratedKey = StorageKeys.MULTI_ACCOUNT_MIGRATED;
    // Nothing in this class writes false, so the flag stays true as long as the store keeps the
    // key.
    keyValueStorage.putBoolean(migratedKey, true);
  }
}
