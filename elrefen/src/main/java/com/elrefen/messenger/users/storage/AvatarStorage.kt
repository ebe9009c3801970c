/*
 * Keeps one avatar path per user id in key-value storage.
 */
package com.elrefen.messenger.users.storage

import shared.AvatarStorageKeys
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.AvatarSharedPreferenceKey

class AvatarStorage(private val storage: KeyValueStorage) {

    operator fun get(userId: String): String? {
        // Each key combines the AVATAR key name with the userId, so users never share an entry.
        // All three methods must build the key the same way, or reads and removals will miss saved
        // values.
        val key = AvatarSharedPreferenceKey(AvatarStorageKeys.AVATAR.keyName, userId)
        // The result is nullable, so callers must handle a user with no stored path.
        return storage.getString(key)
    }

    fun remove(userId: String) {
        val key = AvatarSharedPreferenceKey(AvatarStorageKeys.AVATAR.keyName, userId)
        storage.removeValue(key)
    }

    fun save(userId: String, path: String) {
        val key = AvatarSharedPreferenceKey(AvatarStorageKeys.AVATAR.keyName, userId)
        storage.putString(key, path)
    }
}
