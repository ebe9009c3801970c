package com.elrefen.usersettings.appevent.data

/** When the user settings and the user name last changed, as the backend's app events told. */
open class AppEventsRepository(private val storage: AppEventsStorage) {
    open fun getLatestUserSettingsChangedEventTimestamp() = storage.getLatestUserSettingsChangedEventTimestamp()

    open fun setLatestUserSettingsChangedEventTimestamp(value: Long) = storage.setLatestUserSettingsChangedEventTimestamp(value)

    open fun getLatestUsernameUpdatedEventTimestamp() = storage.getLatestUsernameUpdatedEventTimestamp()

    open fun setLatestUsernameUpdatedEventTimestamp(value: Long) = storage.setLatestUsernameUpdatedEventTimestamp(value)

    open fun reset() = storage.reset()
}
