/*
 * Posts the email-verification notification, which opens the personal-data settings screen, and
 * can clear every notification the app has posted.
 */
package com.elrefen.messenger.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.elrefen.android.SystemInformationProvider
import com.elrefen.android.utils.withImmutableFlag
import com.elrefen.messenger.notifications.NotificationManager.Category
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider
import com.elrefen.messenger.notifications.domain.NotificationChannel
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper
import com.elrefen.messenger.settings.domain.SettingSection
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailActivity

import telefonica.de.blau.R

/**
 * Generates and manages different notifications in the device's
 * notifications system.
 */
open class MessengerNotificationManager(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val notificationBuilderProvider: NotificationBuilderProvider,
    sysInfo: SystemInformationProvider,
    private val notificationFrameworkWrapper: NotificationFrameworkWrapper
) {
    /**
     * Derived once from the device id, so every post uses the same id and replaces the previous
     * one. For example, a hash of 10 gives 3, and a hash of -10 gives -3 because integer division
     * truncates toward zero.
     */
    private val deviceNotificationId = sysInfo.getUniqueDeviceId().hashCode() / 3

    @Deprecated("Use the new Notification System instead")
    fun postEmailVerifyNotifications() {
        val intent = Intent(context, SettingsDetailActivity::class.java)
        // SettingsDetailActivity reads this extra to open the personal data section.
        intent.putExtra("setting_section", SettingSection.PERSONAL_DATA)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // refreshes its extras. Auto-cancel removes the notification when it is tapped.
        val notification: Notification = notificationBuilderProvider.get(NotificationChannel.DEFAULT)
            .setSmallIcon(R.drawable.notification_generic)
            .setTicker(context.getString(R.string.notification_email_verify_title))
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.notification_email_verify_title))
            .setContentText(context.getString(R.string.notification_email_verify_description))
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()))
            .build()

        // Posting goes through NotificationFrameworkWrapper under Category.OTHER rather than
        // straight to NotificationManager.
        notificationFrameworkWrapper.show(Category.OTHER, deviceNotificationId, notification)
    }

    fun cancelAllNotifications() {
        // NotificationManager.cancelAll removes every notification this app has posted, not only
        // the ones built here.
        notificationManager.cancelAll()
    }
}
