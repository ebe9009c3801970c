/*
 * Maps the notification settings stream to just its enabled flag, emitting one Boolean for each
 * settings value the stream emits.
 */
package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.mvno.domain.NotificationsSettingsBusinessLogic
import io.reactivex.Observable

class AreAppNotificationsEnabled(
    private val notificationsSettingsBusinessLogic: NotificationsSettingsBusinessLogic
) {
    operator fun invoke(): Observable<Boolean> =
        notificationsSettingsBusinessLogic.stream().map { settings ->
            settings.isNotificationEnabled
        }
}
