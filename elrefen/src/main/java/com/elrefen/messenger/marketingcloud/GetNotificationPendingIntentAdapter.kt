/*
 * Builds the PendingIntent that opens an activity when a marketing notification is tapped. It
 * takes the factory's intent for the notification URL, marks it as a marketing one and keys it by
 * the notification id.
 */
package com.elrefen.messenger.marketingcloud

import android.app.PendingIntent
import android.content.Context
import com.elrefen.android.utils.withImmutableFlag
import com.elrefen.marketingcloud.GetNotificationPendingIntent
import com.elrefen.messenger.notifications.NotificationsIntentFactory

class GetNotificationPendingIntentAdapter(
    private val context: Context,
    private val intentFactory: NotificationsIntentFactory
) : GetNotificationPendingIntent {

    override operator fun invoke(
        notificationId: String,
        notificationUrl: String?
    ): PendingIntent {
        // Equal notification ids always give the same request code, so a matching intent reuses
        // the existing PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        val requestCode = notificationId.hashCode()
        val intent = intentFactory.getIntent(context, notificationUrl).apply {
            putExtra("is_marketing_cloud_notification", true)
        }

        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
        )
    }
}
