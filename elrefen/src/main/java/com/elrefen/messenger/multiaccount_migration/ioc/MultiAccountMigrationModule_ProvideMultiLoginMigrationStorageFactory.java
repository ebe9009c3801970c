/*
 * Provides the MultiAccountMigrationStorage as a
 * SharedPreferencesBasedMultiAccountMigrationStorage wrapped around the injected KeyValueStorage.
 * checkNotNullFromProvides guards the returned value, and a new object always passes that check.
 */
package com.elrefen.messenger.multiaccount_migration.ioc;


import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.messenger.multiaccount_migration.storage.MultiAccountMigrationStorage;
import com.elrefen.messenger.multiaccount_migration.storage.ioc.SharedPreferencesBasedMultiAccountMigrationStorage;

import dagger.internal.Preconditions;

public final class MultiAccountMigrationModule_ProvideMultiLoginMigrationStorageFactory {
  public static MultiAccountMigrationStorage provideMultiLoginMigrationStorage(MultiAccountMigrationModule instance,
      KeyValueStorage keyValueStorage) {
    return Preconditions.checkNotNullFromProvides(new SharedPreferencesBasedMultiAccountMigrationStorage(keyValueStorage));
  }
}
