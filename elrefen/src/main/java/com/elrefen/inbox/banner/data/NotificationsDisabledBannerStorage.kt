/*
 * Persists one flag recording that the notifications-disabled banner was dismissed; it reads false
 * until registerCancellation stores true, and nothing here clears it.
 */
package com.elrefen.inbox.banner.data

import OKL.BannerStorageKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

class NotificationsDisabledBannerStorage(private val keyValueStorage: KeyValueStorage) {

    fun hasBeenCancelled(): Boolean =
        keyValueStorage.getBoolean(BannerStorageKeys.NOTIFICATIONS_DISABLED_CANCELLED, false)

    fun registerCancellation() {
        keyValueStorage.putBoolean(BannerStorageKeys.NOTIFICATIONS_DISABLED_CANCELLED, true)
    }
}
