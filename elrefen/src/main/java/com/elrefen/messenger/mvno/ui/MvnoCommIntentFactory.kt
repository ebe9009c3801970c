package com.elrefen.messenger.mvno.ui

import android.content.Context
import android.content.Intent
import com.elrefen.messenger.deeplinking.ui.EXTRA_NOTIFICATION
import com.elrefen.messenger.deeplinking.ui.Notification
import com.elrefen.messenger.mvno.domain.model.Action
import com.elrefen.messenger.mvno.domain.model.MvnoComm
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.messenger.notifications.NotificationsIntentFactory

/**
 * The intents of a comm's notification: its tap and its buttons open their links (with the
 * notification, to close it and track the opening), its dismissal tells the app.
 */
open class MvnoCommIntentFactory(
    private val context: Context,
    private val notificationsIntentFactory: NotificationsIntentFactory
) {
    open fun getIntent(comm: MvnoComm): Intent =
        notificationsIntentFactory.getIntent(context, comm.url).putExtra(EXTRA_NOTIFICATION,
            Notification(comm.notificationId, comm.tag, MvnoCommTrackingData.Simple(comm.trackingLabel, comm.token)))

    open fun getIntentForDismiss(comm: MvnoComm): Intent =
        Intent(context, MvnoNotificationDismissedBroadcastReceiver::class.java).putExtra(EXTRA_NOTIFICATION,
            Notification(comm.notificationId, comm.tag, MvnoCommTrackingData.Simple(comm.trackingLabel, comm.token)))

    /** [buttonIndex] counts the buttons from 1; it is the button's id in the tracking. */
    open fun getIntentForAction(action: Action, token: String?, trackingLabel: String, notificationId: Int, tag: String?, buttonIndex: Int): Intent =
        notificationsIntentFactory.getIntent(context, action.url).putExtra(EXTRA_NOTIFICATION,
            Notification(notificationId, tag, MvnoCommTrackingData.WithButton(trackingLabel, token, buttonIndex.toString(), action.name)))
}
