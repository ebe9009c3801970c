package com.elrefen.marketingcloud

import android.app.PendingIntent

/** The intent a marketing notification opens: its deep link, or the main screen. */
interface GetNotificationPendingIntent {
    operator fun invoke(notificationId: String, notificationUrl: String?): PendingIntent
}
