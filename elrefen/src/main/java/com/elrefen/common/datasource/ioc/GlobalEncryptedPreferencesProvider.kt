/*
 * Opens the app-wide encrypted preferences file, named after the package with an
 * _preferences_encrypted suffix, using a master key kept in the Android Keystore.
 */
package com.elrefen.common.datasource.ioc

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.elrefen.commons.log.Logger

class GlobalEncryptedPreferencesProvider(private val context: Context) {

    fun get(): SharedPreferences? {
        return try {
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            // Keys use deterministic AES256-SIV so a key name always finds its entry; values use
            // AES256-GCM.
            EncryptedSharedPreferences.create(
                "${context.packageName}_preferences_encrypted",
                masterKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (exception: Exception) {
            // Any failure is only logged and yields null, which EncryptedSharedPreferencesProvider
            // turns into a fallback to plain preferences.
            Logger.d(
                TAG,
                "Error getting global encrypted user shared preferences",
                exception
            )
            null
        }
    }

    private companion object {
        const val TAG = "GlobalEncryptedPreferencesProvider"
    }
}
