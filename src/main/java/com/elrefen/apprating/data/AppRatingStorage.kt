package com.elrefen.apprating.data

import OKL.AppRatingKeys
import com.elrefen.apprating.data.api.StatusEventsDTO
import com.elrefen.commons.toOptional
import com.elrefen.commons.util.persistence.KeyValueStorage

class AppRatingStorage(
    private val storage: KeyValueStorage
) {

    internal fun saveAllAccountStatus(allAccountStatus: StatusEventsDTO) = storage.putJson(
        AppRatingKeys.ALL_ACCOUNT_STATUS, allAccountStatus, StatusEventsDTO::class.java)

    internal fun saveDialogParams(dialogConfig: AppRatingDO) = storage.putJson(key = AppRatingKeys.DIALOG_CONFIG, propertyValue = dialogConfig, propertyType = AppRatingDO::class.java)

    /**
     * Returned as an Optional so callers choose their own fallback when nothing is stored.
     */
    internal fun getAllAccountStatus() = storage.getJsonOrRemove(key = AppRatingKeys.ALL_ACCOUNT_STATUS, propertyType = StatusEventsDTO::class.java).toOptional()

    /**
     * Returns null when nothing is stored, which is why callers use safe calls.
     */
    internal fun getDialogConfig() = storage.getJsonOrRemove(key = AppRatingKeys.DIALOG_CONFIG, propertyType = AppRatingDO::class.java)

    fun isNotificationPending() = storage.getBoolean(key = AppRatingKeys.NOTIFICATION_PENDING, defaultValue = false)

    /**
     * Returns 0 when no timestamp has been saved yet.
     */
    fun getLastAppRatingTimestamp() = storage.getLong(key = AppRatingKeys.LAST_TIMESTAMP, defaultValue = 0)

    fun setNotificationPending() = storage.putBoolean(key = AppRatingKeys.NOTIFICATION_PENDING, propertyValue = true)

    fun setLastAppRatingTimestamp(value: Long) = storage.putLong(key = AppRatingKeys.LAST_TIMESTAMP, propertyValue = value)

    /**
     * After removal, isNotificationPending falls back to its default of false.
     */
    fun resetNotification() = storage.removeValue(key = AppRatingKeys.NOTIFICATION_PENDING)
}
