package com.elrefen.common.datasource.ioc

import android.content.SharedPreferences

/**
 * Each user's own preferences: the encrypted store once the plain one has been migrated into it,
 * else the plain one.
 */
class SharedPreferencesForUserProvider(
    private val userPlainPreferencesProvider: UserPlainPreferencesProvider,
    private val userEncryptedPreferencesProvider: UserEncryptedPreferencesProvider,
    private val encryptedSharedPreferencesProvider: EncryptedSharedPreferencesProvider
) {
    fun getSharedPreferences(userId: String): SharedPreferences =
        encryptedSharedPreferencesProvider.getSharedPreferences(
            plainSharedPreferences = userPlainPreferencesProvider.get(userId),
            encryptedSharedPreferences = userEncryptedPreferencesProvider.get(userId),
            doAfterMigrationForPlainSharedPreferences = ClearPreferencesCallback
        )

    /** Removes everything stored for the user, in both stores. */
    fun clearUserPreferences(userId: String) {
        ClearPreferencesCallback(userPlainPreferencesProvider.get(userId))
        userEncryptedPreferencesProvider.get(userId)?.let(ClearPreferencesCallback)
    }
}
