package com.elrefen.messenger.notifications.domain

import android.content.Context
import androidx.core.app.NotificationCompat

/** A notification builder on one of the app's channels. */
open class NotificationBuilderProvider(private val context: Context) {
    open fun get(channel: NotificationChannel): NotificationCompat.Builder = NotificationCompat.Builder(context, channel.id)
}
