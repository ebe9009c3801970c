/*
 * Sets up the app's notification channels. Each call first deletes every channel listed in
 * OldNotificationChannel. On Android O and later it then creates every group in
 * NotificationChannelGroup and every channel in NotificationChannel, both through
 * NotificationFrameworkWrapper.
 */
package com.elrefen.messenger.notifications.domain

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES

open class CreateApplicationNotificationChannels(
        private val notificationFrameworkWrapper: NotificationFrameworkWrapper
) {
    
    open operator fun invoke() {
        // Deletion runs on every API level, because the wrapper itself skips it below O.
        deleteOldNotificationChannels()

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            createNotificationChannelGroups()
        }

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            createNotificationChannels()
        }
    }

    private fun createNotificationChannelGroups() {
        // map builds every platform group object before forEach registers any of them.
        NotificationChannelGroup.values().map {
            notificationFrameworkWrapper.getAndroidNotificationChannelGroup(it)
        }.forEach {
            notificationFrameworkWrapper.createAndroidNotificationChannelGroup(it)
        }
    }

    private fun createNotificationChannels() {
        NotificationChannel.values().map {
            notificationFrameworkWrapper.getAndroidNotificationChannel(it)
        }.forEach {
            notificationFrameworkWrapper.createNotificationChannel(it)
        }
    }

    private fun deleteOldNotificationChannels() =
            OldNotificationChannel.values().forEach { notificationChannel ->
                notificationFrameworkWrapper.deleteNotificationChannel(notificationChannel.id)
            }
}
