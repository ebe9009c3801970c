/*
 * Wraps a key-value storage with typed accessors for app-rating state. The account status history
 * and dialog configuration are stored as JSON. The pending-notification flag and the last rating
 * timestamp are stored as plain primitives.
 */
package com.elrefen.apprating.data

import OKL.AppRatingKeys
import com.elrefen.apprating.data.api.StatusEventsDTO
import com.annimon.stream.Optional
import com.elrefen.commons.util.persistence.KeyValueStorage

class AppRatingStorage(
    private val storage: KeyValueStorage
) {

    internal fun saveAllAccountStatus(allAccountStatus: StatusEventsDTO) = storage.putJson(
        AppRatingKeys.ALL_ACCOUNT_STATUS, allAccountStatus, StatusEventsDTO::class.java)

    internal fun saveDialogParams(dialogConfig: AppRatingDO) = storage.putJson(key = AppRatingKeys.DIALOG_CONFIG, value = dialogConfig, clazz = AppRatingDO::class.java)

    /**
     * The result is wrapped in an Optional so callers choose their own fallback when nothing is
     * stored.
     */
    internal fun getAllAccountStatus() = Optional.ofNullable<StatusEventsDTO>(storage.getJsonOrRemove(key = AppRatingKeys.ALL_ACCOUNT_STATUS, clazz = StatusEventsDTO::class.java))

    internal fun getDialogConfig() = storage.getJsonOrRemove(key = AppRatingKeys.DIALOG_CONFIG, clazz = AppRatingDO::class.java)

    /**
     * Returns false when the flag has never been set.
     */
    fun isNotificationPending() = storage.getBoolean(key = AppRatingKeys.NOTIFICATION_PENDING, defValue = false)

    /**
     * Returns 0 when no timestamp has been saved.
     */
    fun getLastAppRatingTimestamp() = storage.getLong(key = AppRatingKeys.LAST_TIMESTAMP, defValue = 0)

    fun setNotificationPending() = storage.putBoolean(key = AppRatingKeys.NOTIFICATION_PENDING, value = true)

    fun setLastAppRatingTimestamp(value: Long) = storage.putLong(key = AppRatingKeys.LAST_TIMESTAMP, value = value)

    /**
     * Removing the key, rather than writing false, makes isNotificationPending fall back to its
     * false default.
     */
    fun resetNotification() = storage.removeValue(key = AppRatingKeys.NOTIFICATION_PENDING)
}
