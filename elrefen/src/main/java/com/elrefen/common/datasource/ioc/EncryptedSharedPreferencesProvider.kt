/*
 * Picks the encrypted or plain preferences, migrating plain data into the encrypted store the
 * first time. Because && binds tighter than ||, plain is returned when encryption is off, or the
 * encrypted store is null, or its MIGRATION_DONE flag is false and migration fails; otherwise
 * encrypted is returned. For example, with the flag false and a successful migration, the
 * encrypted store comes back.
 */
package com.elrefen.common.datasource.ioc

import OKL.EncryptionMigrationKeys
import android.content.SharedPreferences

class EncryptedSharedPreferencesProvider(
    private val preferencesMigrator: PreferencesMigrator,
    private val isSharedPreferencesEncryptionEnabled: IsSharedPreferencesEncryptionEnabled
) {

    fun getSharedPreferences(
        plainSharedPreferences: SharedPreferences,
        encryptedSharedPreferences: SharedPreferences?,
        doAfterMigrationForPlainSharedPreferences: (SharedPreferences) -> Unit
    ): SharedPreferences {
        return if (!isSharedPreferencesEncryptionEnabled()
            || encryptedSharedPreferences == null
            || !encryptedSharedPreferences.getBoolean(EncryptionMigrationKeys.MIGRATION_DONE.keyName, false)
                && !preferencesMigrator.migrateSharedPreferences(
                    plainSharedPreferences,
                    encryptedSharedPreferences,
                    doAfterMigrationForPlainSharedPreferences
                )) {
            plainSharedPreferences
        } else {
            encryptedSharedPreferences
        }
    }
}
