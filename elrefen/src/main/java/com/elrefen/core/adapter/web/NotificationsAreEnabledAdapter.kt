package com.elrefen.core.adapter.web

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.elrefen.web.adapter.NotificationsAreEnabled

/** Whether the user lets the app notify on that channel: the app's notifications on, the channel there and not blocked. */
class NotificationsAreEnabledAdapter(private val context: Context) : NotificationsAreEnabled {
    override fun invoke(channelId: String): Boolean {
        val notifications = NotificationManagerCompat.from(context)
        if (!notifications.areNotificationsEnabled()) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val channel = notifications.getNotificationChannel(channelId) ?: return false
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
