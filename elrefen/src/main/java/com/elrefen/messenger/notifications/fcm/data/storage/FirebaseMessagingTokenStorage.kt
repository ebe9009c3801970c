/*
 * Persists one flag saying whether push token deletion has completed, reading and writing it
 * through the injected key-value storage.
 */
package com.elrefen.messenger.notifications.fcm.data.storage

import com.elrefen.commons.util.persistence.KeyValueStorage
import javax.inject.Inject
import shared.FirebaseMessagingStorageKeys

open class FirebaseMessagingTokenStorage @Inject constructor(
    private val keyValueStorage: KeyValueStorage
) {
    open fun isTokenDeletionCompleted(): Boolean {
        // With no value stored yet, the getter reports true, so deletion counts as completed by
        // default.
        return keyValueStorage.getBoolean(FirebaseMessagingStorageKeys.TOKEN_DELETION_COMPLETED, true)
    }

    open fun setTokenDeletionCompleted(completed: Boolean) {
        keyValueStorage.putBoolean(FirebaseMessagingStorageKeys.TOKEN_DELETION_COMPLETED, completed)
    }
}
