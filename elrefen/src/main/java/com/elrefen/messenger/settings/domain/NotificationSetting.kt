/*
 * Notification preferences: service carries a checked state; marketing adds an optional info URL.
 */
package com.elrefen.messenger.settings.domain

sealed class NotificationSetting {
    data class Service(
        val isChecked: Boolean
    ) : NotificationSetting()

    data class Marketing(
        val isChecked: Boolean,
        val infoUrl: String?
    ) : NotificationSetting()
}
