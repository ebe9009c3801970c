/*
 * Assembles the MultiAccountMigrationRepository. The default preferences of the context serve as
 * the legacy source, and the injected user preferences are the destination. Migration storage and
 * legacy storage are passed through as given. The result is null-checked before being handed to
 * the injection graph.
 */
package com.elrefen.messenger.multiaccount_migration.ioc;


import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrefen.messenger.multiaccount_migration.domain.MultiAccountMigrationRepository;
import com.elrefen.messenger.multiaccount_migration.storage.LegacySharedPreferencesStorage;
import com.elrefen.messenger.multiaccount_migration.storage.MultiAccountMigrationStorage;

import dagger.internal.Preconditions;

public final class MultiAccountMigrationModule_ProvideMultiLoginMigrationRepositoryFactory {
  public static MultiAccountMigrationRepository provideMultiLoginMigrationRepository(
      MultiAccountMigrationModule instance, Context context, SharedPreferences userPreferences,
      MultiAccountMigrationStorage migrationStorage,
      LegacySharedPreferencesStorage legacyStorage) {
    // These are the same default preferences that back LegacySharedPreferencesStorage, so the
    // repository and the legacy storage read one underlying file.
    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    return Preconditions.checkNotNullFromProvides(new MultiAccountMigrationRepository(defaultSharedPreferences,
        userPreferences, migrationStorage, legacyStorage));
  }
}
