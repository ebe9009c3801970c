/*
 * Passes each push-registration read and write straight to the shared-preferences storage, with no
 * logic of its own.
 */
package com.elrefen.messenger.notifications.fcm.config.repository

import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig
import com.elrefen.messenger.notifications.fcm.config.storage.SharedPreferencesFCMConfigStorage

/** The push registration, kept in the shared preferences. */
open class FCMConfigRepository(private val storage: SharedPreferencesFCMConfigStorage) {
    /**
     * Reads the storage on every call; nothing is cached here.
     */
    open fun get(): FCMConfig = storage.retrieveSync()
    open fun setRegistered(token: String) = storage.setRegisteredSync(token)
    open fun setDeregistered() = storage.setDeregisteredSync()
    open fun saveSync(config: FCMConfig) = storage.saveSync(config)
}
