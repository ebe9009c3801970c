/*
 * Lists the app's notification channels, which use default importance and the general group unless
 * given otherwise. fromId maps a backend id back to its channel.
 */
package com.elrefen.messenger.notifications.domain

import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.app.NotificationManager.IMPORTANCE_HIGH

/** The app's notification channels, each under its Android channel id, importance and group. */
enum class NotificationChannel(
    val id: String,
    val importance: Int = IMPORTANCE_DEFAULT,
    val notificationChannelGroup: NotificationChannelGroup = NotificationChannelGroup.GENERAL
) {
    DEFAULT("default"),
    TICKETING("ticketing"),
    /**
     * The only channel with high importance and the only one in the chats group.
     */
    CHAT_INDIVIDUAL("chat_individual", IMPORTANCE_HIGH, NotificationChannelGroup.CHATS),
    MVNO("mvno");

    companion object {
        /**
         * A null or unknown id gives null; mapChannelDTOToChannelId turns that into MVNO.
         */
        fun fromId(id: String?): NotificationChannel? = values().firstOrNull { it.id == id }
    }
}
