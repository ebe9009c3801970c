package com.elrefen.messenger.notifications.domain

/** The groups the app's notification channels sit in, each under its Android group id. */
enum class NotificationChannelGroup(val id: String) {
    GENERAL("general"),
    CHATS("chats")
}
