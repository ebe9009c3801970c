package com.lordalin.platform.usercentrics.data

import com.lordalin.platform.usercentrics.data.storage.UserCentricsConsentsDO
import com.lordalin.platform.usercentrics.data.storage.UserCentricsConsentsStorage
import com.lordalin.platform.usercentrics.domain.UserCentricsConsents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The consents last given to the consent SDK, kept on the device.
 */
open class UserCentricsRepository(private val storage: UserCentricsConsentsStorage) {

    /** Emits the stored consents, empty while none are stored, and again on each change. */
    open fun getConsents(): Flow<UserCentricsConsents> =
        storage.get().map { UserCentricsConsents(it?.consents ?: emptyMap()) }

    open suspend fun saveConsents(consents: UserCentricsConsents) {
        storage.save(UserCentricsConsentsDO(consents.consents))
    }
}
