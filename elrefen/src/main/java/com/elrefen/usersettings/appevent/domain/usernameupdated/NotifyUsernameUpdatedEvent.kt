package com.elrefen.usersettings.appevent.domain.usernameupdated

/** The app event dispatcher's entry for the backend's "user name updated" event. */
open class NotifyUsernameUpdatedEvent(private val logic: UsernameUpdatedEventBusinessLogic) {
    open operator fun invoke() {
        logic.onUsernameUpdatedEvent()
    }
}
