package com.elrefen.usersettings.appevent.domain.usersettingschanged

/** The app event dispatcher's entry for the backend's "user settings changed" event. */
open class NotifyUserSettingsChangedEvent(private val logic: UserSettingsChangedEventBusinessLogic) {
    open operator fun invoke() {
        logic.onUserSettingsChangedEvent()
    }
}
