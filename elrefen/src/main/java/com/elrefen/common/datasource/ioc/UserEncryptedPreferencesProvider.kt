/*
 * Opens an encrypted per-user SharedPreferences file named
 * "<package>_preferences_<userId>_encrypted", so it never shares a file with the plain per-user
 * store.
 */
package com.elrefen.common.datasource.ioc

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.elrefen.commons.log.Logger

@SuppressLint("RestrictedApi")
@Suppress("ClosedResourceCheck")
class UserEncryptedPreferencesProvider(val context: Context) {
    fun get(userId: String): SharedPreferences? {
        return try {
            // Keys use deterministic AES256-SIV so the same key always encrypts the same way and
            // lookups work. Values use AES256-GCM under a Keystore master key.
            EncryptedSharedPreferences.create(
                context.packageName + "_preferences_" + userId + "_encrypted",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (e: Exception) {
            Logger.d(
                LOG_TAG,
                "Error getting encrypted user shared preferences",
                e,
            )
            // Any failure, including key or file errors, gives null, so callers must handle it.
            null
        }
    }

    companion object {
        private const val LOG_TAG = "UserEncryptedPreferencesProvider"
    }
}
