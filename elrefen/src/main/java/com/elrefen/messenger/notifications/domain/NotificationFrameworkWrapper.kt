/*
 * Wraps the platform NotificationManager, so the notification code can show, cancel and configure
 * notifications without its own version checks. Channel and group calls do nothing below Android
 * O. getAndroidNotificationChannel and getAndroidNotificationChannelGroup turn the app's enums
 * into platform objects, with channel names taken from ResourceProvider. notificationsAreEnabled
 * folds the app-wide, group and channel switches into one Boolean.
 */
package com.elrefen.messenger.notifications.domain

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.core.app.NotificationManagerCompat
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.notifications.NotificationManager.Category
import telefonica.de.blau.R
import android.app.NotificationChannel as AndroidNotificationChannel
import android.app.NotificationChannelGroup as AndroidNotificationChannelGroup

open class NotificationFrameworkWrapper(
        private val context: Context,
        private val notificationManager: NotificationManager,
        private val resourceProvider: ResourceProvider
) {
    open fun cancel(id: Int) {
        notificationManager.cancel(id)
    }

    open fun createAndroidNotificationChannelGroup(notificationChannelGroup: AndroidNotificationChannelGroup) {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            notificationManager.createNotificationChannelGroup(notificationChannelGroup)
        }
    }

    /**
     * A null channel is skipped, just like any call below O.
     */
    open fun createNotificationChannel(notificationChannel: AndroidNotificationChannel?) {
        if (VERSION.SDK_INT >= VERSION_CODES.O && notificationChannel != null) {
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    open fun deleteNotificationChannel(channelID: String) {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(channelID)
        }
    }

    /**
     * TargetApi only silences lint: building the platform channel class below O fails at runtime,
     * so callers must check the version first.
     */
    @TargetApi(VERSION_CODES.O)
    open fun getAndroidNotificationChannel(notificationChannel: NotificationChannel): AndroidNotificationChannel {
        val androidNotificationChannel = AndroidNotificationChannel(
                notificationChannel.id,
                when (notificationChannel) {
                    // This when is an expression with one branch per NotificationChannel value, so
                    // adding a value won't compile until a branch is added here.
                    com.elrefen.messenger.notifications.domain.NotificationChannel.TICKETING -> resourceProvider.getString(R.string.notification_channel_ticketing)
                    com.elrefen.messenger.notifications.domain.NotificationChannel.DEFAULT -> resourceProvider.getString(R.string.notification_channel_default)
                    com.elrefen.messenger.notifications.domain.NotificationChannel.CHAT_INDIVIDUAL -> resourceProvider.getString(R.string.notification_channel_chat_individual)
                    // The MVNO channel name is a format string filled in with the app name
                    // resource.
                    com.elrefen.messenger.notifications.domain.NotificationChannel.MVNO -> resourceProvider.getString(
                            R.string.notification_channel_mvno, resourceProvider.getString(
                                R.string.messenger_app_name))
                },
                notificationChannel.importance
        )
        // Ties the channel to its group by id, so blocking that group in system settings affects
        // this channel.
        androidNotificationChannel.group = notificationChannel.notificationChannelGroup.id

        return androidNotificationChannel
    }

    @TargetApi(VERSION_CODES.O)
    open fun getAndroidNotificationChannelGroup(notificationChannelGroup: NotificationChannelGroup) =
            AndroidNotificationChannelGroup(
                    notificationChannelGroup.id,
                    notificationChannelGroup.name
            )

    /**
     * Returns false when app notifications are off, and true below O. From O on, it is true only
     * if the channel exists with importance above NONE and, from P on, its group is not blocked.
     * For example, on API 28 a channel with default importance in a blocked group gives false.
     */
    open fun notificationsAreEnabled(channelId: String): Boolean {
        val areNotificationsEnabledCompat = NotificationManagerCompat.from(context).areNotificationsEnabled()

        return if (areNotificationsEnabledCompat) {
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                notificationManager.run {
                    // Channel groups can only be blocked from API 28 on
                    val isNotificationGroupEnabled = if (VERSION.SDK_INT >= VERSION_CODES.P) {
                        // An unknown channel id, a channel without a group, or a group the manager
                        // doesn't return all count as an enabled group.
                        NotificationChannel.fromId(channelId)?.notificationChannelGroup?.id?.let {
                            getNotificationChannelGroup(it)?.isBlocked?.not() ?: true
                        } ?: true
                    } else true

                    // A channel that has not been created yet gives false.
                    isNotificationGroupEnabled &&
                            getNotificationChannel(channelId)?.let { it.importance != NotificationManager.IMPORTANCE_NONE } ?: false
                }
            } else true
        } else false
    }

    /**
     * The category name becomes the tag, so only cancel(category.name, notificationId) removes
     * this notification.
     */
    open fun show(category: Category, notificationId: Int, notification: Notification) {
        notificationManager.notify(category.name, notificationId, notification)
    }

    open fun cancel(tag: String, notificationId: Int) {
        notificationManager.cancel(tag, notificationId)
    }

    /**
     * Posted without a tag, so it is removed by cancel(id), not by the tagged cancel.
     */
    open fun show(notificationId: Int, notification: Notification) {
        notificationManager.notify(notificationId, notification)
    }

    open fun show(tag: String, notificationId: Int, notification: Notification) {
        notificationManager.notify(tag, notificationId, notification)
    }

}
