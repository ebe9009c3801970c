/*
 * Supplies the app-wide preferences, encrypted when possible, by handing the plain and encrypted
 * stores to EncryptedSharedPreferencesProvider. The lambda passed along runs on the plain store
 * only after a successful migration. It removes every key that starts with a listed prefix, plus
 * every key in the exact-key list. Entries matched by neither list stay in the plain file. Both
 * stores are opened on each call to getSharedPreferences, so the migration check also runs on each
 * call.
 */
package com.elrefen.common.datasource.ioc

import OKL.DeprecatedKeyPrefixes
import OKL.DeprecatedPreferenceKeys
import OKL.GlobalPreferenceKeys
import OKL.LegacyKeyPrefixes
import OKL.LegacyPreferenceKeys
import OKL.ObsoleteKeyPrefixes
import OKL.ObsoletePreferenceKey
import OKL.OutdatedPreferenceKey
import OKL.RetiredKeyPrefixes
import OKL.RetiredPreferenceKey
import OKL.StaleKeyPrefixes
import OKL.StalePreferenceKeys
import OKL.StorageKeys3
import OKL.StorageKeys5
import OKL.UnusedPreferenceKey
import android.content.SharedPreferences
import com.elrefen.commons.edit
import com.elrefen.storage.Constant

class GlobalSharedPreferencesProvider(
    private val plainPreferencesProvider: GlobalPlainPreferencesProvider,
    private val encryptedPreferencesProvider: GlobalEncryptedPreferencesProvider,
    private val encryptedSharedPreferencesProvider: EncryptedSharedPreferencesProvider
) {

    fun getSharedPreferences(): SharedPreferences {
        return encryptedSharedPreferencesProvider.getSharedPreferences(
            plainSharedPreferences = plainPreferencesProvider.get(),
            encryptedSharedPreferences = encryptedPreferencesProvider.get(),
            doAfterMigrationForPlainSharedPreferences = { sharedPreferences ->
                val sharedPreferencesEntries = sharedPreferences.all.toMap()
                sharedPreferences.edit {
                    // Each key is tested against every prefix; for example, a prefix "abc" matches
                    // the key "abcDef", which is then removed. A key matching several prefixes is
                    // simply removed more than once.
                    sharedPreferencesEntries.entries.forEach { entry ->
                        PREFERENCE_KEY_PREFIXES_TO_REMOVE_AFTER_MIGRATION.forEach { key ->
                            if (entry.key.startsWith(key.keyName)) {
                                remove(entry.key)
                            }
                        }
                    }

                    // Exact keys are removed whether or not they exist; removing an absent key
                    // does nothing.
                    PREFERENCE_KEYS_TO_REMOVE_AFTER_MIGRATION.forEach { key ->
                        remove(key.keyName)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Matched with startsWith, so each entry here clears a whole family of keys.
         */
        val PREFERENCE_KEY_PREFIXES_TO_REMOVE_AFTER_MIGRATION: List<Constant> = listOf(
            LegacyKeyPrefixes.FIRST_PREFIX, LegacyKeyPrefixes.SECOND_PREFIX,
            ObsoleteKeyPrefixes.FIRST_PREFIX, ObsoleteKeyPrefixes.SECOND_PREFIX,
            GlobalPreferenceKeys.FIRST_PREFIX, GlobalPreferenceKeys.SECOND_PREFIX,
            GlobalPreferenceKeys.THIRD_PREFIX, GlobalPreferenceKeys.FOURTH_PREFIX,
            GlobalPreferenceKeys.FIFTH_PREFIX, GlobalPreferenceKeys.SIXTH_PREFIX,
            GlobalPreferenceKeys.SEVENTH_PREFIX,
            StaleKeyPrefixes.KEY_PREFIX, RetiredKeyPrefixes.KEY_PREFIX, DeprecatedKeyPrefixes.KEY_PREFIX
        )
        val PREFERENCE_KEYS_TO_REMOVE_AFTER_MIGRATION: List<Constant> = listOf(
            LegacyPreferenceKeys.FIRST_KEY, LegacyPreferenceKeys.SECOND_KEY, LegacyPreferenceKeys.THIRD_KEY,
            ObsoletePreferenceKey.KEY,
            GlobalPreferenceKeys.FIRST_KEY, GlobalPreferenceKeys.SECOND_KEY, GlobalPreferenceKeys.THIRD_KEY,
            StorageKeys3.FIRST_KEY, StorageKeys3.SECOND_KEY, StorageKeys3.THIRD_KEY, StorageKeys3.FOURTH_KEY,
            StorageKeys3.FIFTH_KEY, StorageKeys3.SIXTH_KEY,
            StalePreferenceKeys.FIRST_KEY, StalePreferenceKeys.SECOND_KEY,
            RetiredPreferenceKey.KEY,
            DeprecatedPreferenceKeys.FIRST_KEY, DeprecatedPreferenceKeys.SECOND_KEY,
            StorageKeys5.FIRST_KEY, StorageKeys5.SECOND_KEY,
            OutdatedPreferenceKey.KEY, UnusedPreferenceKey.KEY
        )
    }
}
