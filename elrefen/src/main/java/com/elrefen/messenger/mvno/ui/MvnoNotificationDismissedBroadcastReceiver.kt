/*
 * Receives the dismissal broadcast built by MvnoCommIntentFactory. It reads the Notification extra
 * and hands it to CancelMvnoNotification. When the notification carries a token, it also reports
 * the dismissal to the business events tracker.
 */
package com.elrefen.messenger.mvno.ui

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCBroadcastReceiver
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.deeplinking.ui.EXTRA_NOTIFICATION
import com.elrefen.messenger.deeplinking.ui.Notification
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification
import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker

/** Hears that the user swiped a comm's notification away: records it and forgets the notification. */
class MvnoNotificationDismissedBroadcastReceiver : IoCBroadcastReceiver() {
    /**
     * Set through the injection component built below. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cancelMvnoNotification: CancelMvnoNotification
    lateinit var mvnoCommBusinessEventsTracker: MvnoCommBusinessEventsTracker

    interface MvnoNotificationDismissedBroadcastReceiverComponent : Injector<MvnoNotificationDismissedBroadcastReceiver>

    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<MvnoNotificationDismissedBroadcastReceiver> =
        (ioCComponent as ApplicationInjectionComponent).getMvnoNotificationDismissedBroadcastReceiver()

    override fun onReceive(context: Context, intent: Intent) {
        /**
         * Runs before either lateinit field is read.
         */
        super.onReceive(context, intent)
        /**
         * An intent with no Notification extra, or another type under that key, is ignored.
         */
        val notification = intent.getSerializableExtra(EXTRA_NOTIFICATION) as? Notification ?: return
        cancelMvnoNotification(notification)
        /**
         * A notification without tracking data or without a token is still cancelled but is not
         * tracked.
         */
        notification.trackingData?.let { data ->
            data.token?.let { mvnoCommBusinessEventsTracker.trackNotificationDismissed(it, data.trackingLabel) }
        }
    }
}
