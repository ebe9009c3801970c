/*
 * Copies every entry from a plain preferences store into an encrypted one, then reads the
 * destination back to confirm the copy before setting the MIGRATION_DONE flag. Both the copy and
 * the checks rely on apply updating the in-memory map at once, while the disk write happens later.
 * On success the caller's callback runs on the origin store; on a mismatch the destination is
 * cleared and false is returned. An empty origin skips copying and only proves the destination
 * writable.
 */
package com.elrefen.common.datasource.ioc

import OKL.EncryptionMigrationKeys
import android.content.SharedPreferences
import com.elrefen.commons.log.Logger

class PreferencesMigrator {

    /**
     * Migrates non-encrypted shared preferences to an encrypted ones
     * @return false if migration failed, true otherwise
     */
    fun migrateSharedPreferences(
        originSharedPreferences: SharedPreferences,
        destinationSharedPreferences: SharedPreferences,
        doAfterMigrationForOriginSharedPreferences: (SharedPreferences) -> Unit
    ): Boolean {
        // takeIf turns an empty origin into null, so control falls to the elvis branch below.
        return originSharedPreferences.all.takeIf { it.isNotEmpty() }?.let {
            Logger.d(TAG, "Migrating shared preferences")
            val time = System.currentTimeMillis()
            // Probing first avoids copying into a store that cannot hold a value.
            val verifyPreferencesWorking = verifyPreferencesWritable(destinationSharedPreferences)
            if (verifyPreferencesWorking) {
                // Each value is written with the put method matching its runtime type; any other
                // type, chiefly String, is stored as its toString.
                originSharedPreferences.all.forEach { (key, value) ->
                    when (value) {
                        is Int -> {
                            destinationSharedPreferences.edit().run {
                                putInt(key, value)
                                apply()
                            }
                        }
                        is Boolean -> {
                            destinationSharedPreferences.edit().run {
                                putBoolean(key, value)
                                apply()
                            }
                        }
                        is Long -> {
                            destinationSharedPreferences.edit().run {
                                putLong(key, value)
                                apply()
                            }
                        }
                        is Float -> {
                            destinationSharedPreferences.edit().run {
                                putFloat(key, value).apply()
                                apply()
                            }
                        }
                        is Set<*> -> {
                            // Only String members are copied, since putStringSet accepts nothing
                            // else.
                            val typesGeneric: Set<String> = value.filterIsInstance<String>().toSet()
                            destinationSharedPreferences.edit().run {
                                putStringSet(key, typesGeneric)
                                apply()
                            }
                        }
                        else -> {
                            destinationSharedPreferences.edit().run {
                                putString(key, value.toString())
                                apply()
                            }
                        }
                    }
                }
                var migrationWorksOk = true
                // Only origin keys are compared, so extra keys already in the destination do not
                // matter; the first mismatch stops the loop.
                for ((key, value) in originSharedPreferences.all) {
                    if (value != destinationSharedPreferences.all[key]) {
                        Logger.e(TAG, "Error migrating shared preferences value: $key")
                        migrationWorksOk = false
                        break
                    }
                }
                if (migrationWorksOk) {
                    destinationSharedPreferences.edit().run {
                        putBoolean(EncryptionMigrationKeys.MIGRATION_DONE.keyName, true)
                        apply()
                    }
                    // Runs only after the flag is set, so cleanup of the origin never precedes a
                    // confirmed copy.
                    doAfterMigrationForOriginSharedPreferences(originSharedPreferences)
                } else {
                    destinationSharedPreferences.edit().run {
                        // Clears everything in the destination, including entries that were there
                        // before; with no flag set, the next call tries migration again.
                        clear()
                        apply()
                    }
                }
                val totalMigrationTime = System.currentTimeMillis() - time
                Logger.d(
                    TAG,
                    "Migrated shared preferences in $totalMigrationTime ms"
                )
                migrationWorksOk
            } else {
                false
            }
        } ?: verifyPreferencesWritable(destinationSharedPreferences).also { migrationVerified ->
            if (migrationVerified) {
                // With nothing to copy, the flag is still set once the destination proves
                // writable, so later calls skip migration.
                destinationSharedPreferences.edit().run {
                    putBoolean(EncryptionMigrationKeys.MIGRATION_DONE.keyName, true)
                    apply()
                }
            }
        }
    }

    /**
     * Writes, reads back, removes and rereads a probe entry, and returns false at the first step
     * whose result is not visible in all.
     */
    private fun verifyPreferencesWritable(sharedPreferences: SharedPreferences): Boolean {
        sharedPreferences.edit().run {
            putString(CHEK_KEY, CHEK_VALUE)
            apply()
        }

        if (sharedPreferences.all[CHEK_KEY] != CHEK_VALUE) {
            Logger.e(
                TAG,
                "Error performing check in shared preferences inserted value"
            )
            return false
        }
        sharedPreferences.edit().run {
            remove(CHEK_KEY)
            apply()
        }

        // The probe must also be gone, so it never lingers among migrated entries.
        if (sharedPreferences.all[CHEK_KEY] != null) {
            Logger.e(
                TAG,
                "Error performing check in shared preferences removed value"
            )
            return false
        }

        return true
    }

    private companion object {
        const val TAG = "PreferencesMigrator"
        const val CHEK_KEY = "checkKey"
        const val CHEK_VALUE = "checkValue"
    }
}
