/*
 * Persists consents as one JSON string under a preferences key, converting it with Moshi on every
 * read and write.
 */
package com.lordalin.platform.usercentrics.data.storage

import androidx.datastore.preferences.core.edit
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class UserCentricsConsentsStorage(
    private val userCentricsStorage: UserCentricsDataStore,
    private val moshi: Moshi,
) {
    /**
     * Emits null while the key is absent, and parses the JSON again on each preference change.
     */
    fun get(): Flow<UserCentricsConsentsDO?> =
        userCentricsStorage.data.map { preferences ->
            preferences[UserCentricsDataStore.USER_CONSENTS_DO]?.let { json ->
                moshi.adapter(UserCentricsConsentsDO::class.java).fromJson(json)
            }
        }

    suspend fun save(consents: UserCentricsConsentsDO) {
        // Encoding runs inside edit, so the new string is written in the same atomic update that
        // replaces the old value.
        userCentricsStorage.edit { preferences ->
            val json =
                moshi
                    .adapter(UserCentricsConsentsDO::class.java)
                    .toJson(consents)

            preferences[UserCentricsDataStore.USER_CONSENTS_DO] = json
        }
    }

    companion object
}
