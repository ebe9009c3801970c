package com.elrefen.messenger.notifications.domain

/** The app's notification channels, each under its Android channel id. */
enum class NotificationChannel(val id: String) {
    DEFAULT("default"),
    TICKETING("ticketing"),
    CHAT_INDIVIDUAL("chat_individual"),
    MVNO("mvno");

    companion object {
        fun fromId(id: String?): NotificationChannel? = values().firstOrNull { it.id == id }
    }
}
