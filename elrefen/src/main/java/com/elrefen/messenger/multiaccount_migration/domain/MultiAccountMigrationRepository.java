/*
 * Gives the account migration code one access point to old and new settings. It reads the legacy
 * default preferences in bulk and writes single values into the user-dependent preferences. It
 * also exposes the legacy user id from LegacySharedPreferencesStorage. Migration status is read
 * and recorded through MultiAccountMigrationStorage. A caller can read all legacy values, put each
 * one into user preferences, and then mark the migration done.
 */
package com.elrefen.messenger.multiaccount_migration.domain;

import android.content.SharedPreferences;

import com.annimon.stream.Optional;
import com.elrefen.messenger.multiaccount_migration.storage.LegacySharedPreferencesStorage;
import com.elrefen.messenger.multiaccount_migration.storage.MultiAccountMigrationStorage;

import java.util.Map;
import java.util.Set;

public class MultiAccountMigrationRepository {

    public final SharedPreferences defaultPreferences;
    public final SharedPreferences userPreferences;
    public final MultiAccountMigrationStorage migrationStorage;
    public final LegacySharedPreferencesStorage legacyStorage;

    public MultiAccountMigrationRepository(SharedPreferences defaultPreferences,
                                           SharedPreferences userPreferences,
                                           MultiAccountMigrationStorage migrationStorage,
                                           LegacySharedPreferencesStorage legacyStorage) {
        this.defaultPreferences = defaultPreferences;
        this.userPreferences = userPreferences;
        this.migrationStorage = migrationStorage;
        this.legacyStorage = legacyStorage;
    }

    /**
     * Chooses the typed putter from the runtime class of the value; for example, an Integer 5 goes
     * through putInt. A null value, or a type not listed, adds nothing, but the editor is still
     * applied.
     */
    public void putInUserDependantSharedPrefsSync(String key, Object object) {
        SharedPreferences.Editor preferenceEditor = userPreferences.edit();

        if (object instanceof Boolean) {
            preferenceEditor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            preferenceEditor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            preferenceEditor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            preferenceEditor.putLong(key, (Long) object);
        } else if (object instanceof String) {
            preferenceEditor.putString(key, (String) object);
        } else if (object instanceof Set) {
            // Any Set is stored as a string set, so its elements are expected to be Strings.
            preferenceEditor.putStringSet(key, (Set<String>) object);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this method returns before the data is persisted.
        preferenceEditor.apply();
    }

    public Map<String, Object> getAllLegacySharedPrefsValues() {
        // Returns every entry of the default preferences, with values in their stored types. That
        // matches the types putInUserDependantSharedPrefsSync accepts, so entries can be copied
        // across one by one.
        return (Map<String, Object>) defaultPreferences.getAll();
    }

    public Optional<String> getLegacyUserId() {
        return legacyStorage.getLegacyUserId();
    }

    public boolean isMigrated() {
        return migrationStorage.isMigrated();
    }

    public void markAsMigrated() {
        migrationStorage.markAsMigrated();
    }
}
