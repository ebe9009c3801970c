/*
 * Groups the optional service and marketing notification settings, each null by default.
 */
package com.elrefen.messenger.settings.domain

data class NotificationsSettings(
    val service: NotificationSetting.Service? = null,
    val marketing: NotificationSetting.Marketing? = null
)
