package com.elrefen.usersettings.appevent.domain.usersettingschanged

import io.reactivex.Observable

/** The user settings' change events: the last one stored, then each new one. */
open class UserSettingsChangedEvents(private val logic: UserSettingsChangedEventBusinessLogic) {
    open operator fun invoke(): Observable<UserSettingsChangedEvent> = logic.stream()
}
