/*
 * Keeps two user-event values in SharedPreferences under fixed keys; each save goes through apply,
 * so it is written asynchronously while later reads in this process already see it.
 */
package com.elrefen.userevents.data.storage

import android.content.SharedPreferences

/**
 * Whether the server wants screen-seen (activity) events, and when the last one was sent.
 */
class UserEventStorage(private val preferences: SharedPreferences) {

    /**
     * Off until a save turns it on.
     */
    fun isSendScreenSeenEnabled(): Boolean = preferences.getBoolean(SEND_SCREEN_SEEN_ENABLED, false)

    fun saveSendScreenSeenEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(SEND_SCREEN_SEEN_ENABLED, enabled).apply()
    }

    /**
     * 0 when no time was saved yet.
     */
    fun getLastEventTimeInMillis(): Long = preferences.getLong(LAST_EVENT_TIME, 0L)

    fun saveLastEventTimeInMillis(timeInMillis: Long) {
        preferences.edit().putLong(LAST_EVENT_TIME, timeInMillis).apply()
    }

    private companion object {
        const val SEND_SCREEN_SEEN_ENABLED = "user_events_send_screen_seen_enabled"
        const val LAST_EVENT_TIME = "user_events_last_event_time"
    }
}
