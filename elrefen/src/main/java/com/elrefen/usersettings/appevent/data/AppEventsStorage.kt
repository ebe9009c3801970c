/*
 * Keeps two event timestamps in key-value storage: the latest user-settings-changed time and the
 * latest username-updated time. Either getter returns -1 while its key is absent.
 */
package com.elrefen.usersettings.appevent.data

import OKL.AppEventKeys
import com.elrefen.commons.util.persistence.KeyValueStorage

class AppEventsStorage(
    private val keyValueStorage: KeyValueStorage
) {
    fun getLatestUserSettingsChangedEventTimestamp() =
        keyValueStorage.getLong(AppEventKeys.USER_SETTINGS_CHANGED_EVENT_TIMESTAMP, -1L)

    fun setLatestUserSettingsChangedEventTimestamp(value: Long) {
        keyValueStorage.putLong(AppEventKeys.USER_SETTINGS_CHANGED_EVENT_TIMESTAMP, value)
    }

    fun getLatestUsernameUpdatedEventTimestamp() =
        keyValueStorage.getLong(AppEventKeys.USERNAME_UPDATED_EVENT_TIMESTAMP, -1L)

    fun setLatestUsernameUpdatedEventTimestamp(value: Long) {
        keyValueStorage.putLong(AppEventKeys.USERNAME_UPDATED_EVENT_TIMESTAMP, value)
    }

    /**
     * Removes both keys, so both getters report -1 again afterwards.
     */
    fun reset() {
        keyValueStorage.removeValue(AppEventKeys.USER_SETTINGS_CHANGED_EVENT_TIMESTAMP)
        keyValueStorage.removeValue(AppEventKeys.USERNAME_UPDATED_EVENT_TIMESTAMP)
    }
}
