/*
 * Thin repository that passes the PIN lock configuration straight to and from its
 * SharedPreferences storage, with no caching of its own.
 */
package com.elrefen.securesession.domain

import com.elrefen.securesession.domain.model.SecureSessionLockConfig
import com.elrefen.securesession.storage.SharePreferencesSecureSessionLockConfigStorage

/** The stored PIN settings of the backend. */
open class SecureSessionLockConfigRepository(private val storage: SharePreferencesSecureSessionLockConfigStorage) {
    open fun get(): SecureSessionLockConfig = storage.retrieve()

    open fun save(config: SecureSessionLockConfig) = storage.save(config)
}
