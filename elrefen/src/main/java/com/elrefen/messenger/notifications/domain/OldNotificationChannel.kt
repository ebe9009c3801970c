package com.elrefen.messenger.notifications.domain

/**
 * Ids of retired channels, deleted on every run of CreateApplicationNotificationChannels.
 */
internal enum class OldNotificationChannel(val id: String) {
    //Channel for one to one chats
    CHAT("chat"),
    //Channel for group chats
    CHAT_GROUP("chat_group"),
    DEFAULT("notifications_manager"),
    BACKGROUND_SERVICE("bg_service_channel_id")
}
