/*
 * Builds the LegacySharedPreferencesStorage over the default SharedPreferences of the given
 * context. checkNotNullFromProvides throws if the provided value is null, which a newly
 * constructed object cannot be.
 */
package com.elrefen.messenger.multiaccount_migration.ioc;


import android.content.Context;
import android.preference.PreferenceManager;

import com.elrefen.messenger.multiaccount_migration.storage.LegacySharedPreferencesStorage;

import dagger.internal.Preconditions;

public final class MultiAccountMigrationModule_ProvideLegacySharedPreferencesStorageFactory {
  public static LegacySharedPreferencesStorage provideLegacySharedPreferencesStorage(
      MultiAccountMigrationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(new LegacySharedPreferencesStorage(PreferenceManager.getDefaultSharedPreferences(context)));
  }
}
