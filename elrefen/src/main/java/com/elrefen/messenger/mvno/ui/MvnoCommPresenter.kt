/*
 * Builds a system notification from an MvnoComm and reports through a promise whether it was
 * shown. show fills one NotificationCompat.Builder from the comm, then prepareActions and
 * prepareStyle add buttons and a long-text style to that same builder. prepareNotification waits
 * for the comm's image, if any, to load on the main thread, and setNotificationIcon then builds
 * the Notification. The final pipe passes the notification to the notify use case and maps success
 * to true and a load IOException to false.
 */
package com.elrefen.messenger.mvno.ui

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.elrefen.android.utils.withImmutableFlag
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.pipe
import com.elrefen.messenger.mvno.domain.model.MvnoComm
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification
import com.elrefen.messenger.mvno.usecase.NotifyMvnoNotification
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider
import com.elrefen.ui.utils.getThemeColor
import io.noties.markwon.Markwon
import java.io.IOException
import telefonica.de.blau.R

class MvnoCommPresenter(
    private val context: Context,
    private val mvnoCommIntentFactory: MvnoCommIntentFactory,
    private val imageLoader: ImageLoader,
    private val notificationBuilderProvider: NotificationBuilderProvider,
    private val jobDispatcher: JobDispatcher,
    private val deferredFactory: DeferredFactory,
    private val notifyMvnoNotification: NotifyMvnoNotification,
    cancelMvnoNotification: CancelMvnoNotification,
    private val markwon: Markwon
) {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * The content and delete intents both use comm.notificationId as their request code.
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching open intent, while
     * FLAG_CANCEL_CURRENT replaces the dismiss intent outright. The returned promise resolves
     * false instead of failing when the build reports an IOException.
     */
    fun show(comm: MvnoComm): Promise<Boolean, Void, Void> =
        notificationBuilderProvider
            .get(comm.channel)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    comm.notificationId,
                    mvnoCommIntentFactory.getIntent(comm),
                    PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
                )
            )
            .setDeleteIntent(
                PendingIntent.getBroadcast(
                    context,
                    comm.notificationId,
                    mvnoCommIntentFactory.getIntentForDismiss(comm),
                    PendingIntent.FLAG_CANCEL_CURRENT.withImmutableFlag()
                )
            )
            .setVisibility(comm.privacy.toVisibility())
            .setAutoCancel(true)
            .setContentTitle(comm.title)
            .setContentText(comm.subtitle?.let { markwon.toMarkdown(it) })
            .setTicker(comm.title)
            .setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            .apply {
                // The number is set only when the comm carries a badge count; otherwise the
                // builder keeps its default.
                comm.badgeNumber?.let { setNumber(it.toInt()) }
            }
            .prepareActions(comm)
            .prepareStyle(comm)
            .prepareNotification(comm)
            .pipe(
                PromiseScheduler.Executor.Immediate,
                { notification: Notification ->
                    if (comm.token != null) {
                        // A comm without a token is built but never handed to the notify use case,
                        // and the promise still resolves true.
                        notifyMvnoNotification(comm, notification)
                    }

                    deferredFactory.build<Boolean, Void, Void>().resolve(true)
                },
                { exception: IOException ->
                    Logger.e("MvnoCommPresenter", "Could not show comm", exception)
                    // The failure is logged and mapped to false, so callers get a plain result
                    // instead of a rejection.
                    deferredFactory.build<Boolean, Void, Void>().resolve(false)
                }
            )

    private fun NotificationCompat.Builder.prepareActions(comm: MvnoComm): NotificationCompat.Builder {
        // Each action gets its own activity intent. index + 1 passes a 1-based position, so the
        // first button passes 1.
        comm.actions.mapIndexed { index, action ->
            NotificationCompat.Action(
                action.iconRes,
                action.name,
                PendingIntent.getActivity(
                    context,
                    comm.notificationId,
                    mvnoCommIntentFactory.getIntentForAction(
                        action,
                        comm.token,
                        comm.trackingLabel,
                        comm.notificationId,
                        comm.tag,
                        index + 1
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
                )
            )
        }.forEach {
            addAction(it)
        }

        return this
    }

    private fun NotificationCompat.Builder.prepareStyle(comm: MvnoComm): NotificationCompat.Builder {
        val subText = comm.subtitle
        // The big-text style applies only when there is no image, because an image gets a picture
        // style once it loads. It also needs a subtitle of at least 45 characters. A 44-character
        // subtitle stays as the collapsed content text, while a 45-character one becomes
        // expandable text rendered through Markwon.
        if (comm.image == null && subText != null && subText.length >= 45) {
            setStyle(
                NotificationCompat.BigTextStyle()
                    .setSummaryText(comm.summary)
                    .bigText(subText.let { markwon.toMarkdown(it) })
            )
        }

        return this
    }

    private fun NotificationCompat.Builder.prepareNotification(
        comm: MvnoComm
    ): Promise<Notification, IOException, Void> {
        // The deferred is resolved with this same builder, either by the image target or at once
        // when there is no image.
        val deferred =
            deferredFactory.build<NotificationCompat.Builder, NotificationCompat.Builder, Void>()
        if (comm.image != null) {
            // The image is loaded from the main thread
            jobDispatcher.postOrExecuteOnMainThread {
                // NotificationImageTarget resolves the deferred both when the bitmap loads and
                // when loading fails, so the chain below continues in both cases.
                imageLoader.load(comm.image)
                    ?.into(NotificationImageTarget(this, deferred))
            }
        } else {
            deferred.resolve(this)
        }

        // The icon is set whether or not the image could be loaded
        return deferred.pipe(
            PromiseScheduler.Executor.Immediate,
            { setNotificationIcon(this, comm) },
            { setNotificationIcon(this, comm) }
        )
    }

    /**
     * Adds the generic small icon and the themed color, builds the Notification and returns it in
     * a promise that is already resolved. Nothing here rejects it with an IOException.
     */
    private fun setNotificationIcon(
        builder: NotificationCompat.Builder,
        comm: MvnoComm
    ): Promise<Notification, IOException, Void> {
        builder.setSmallIcon(R.drawable.notification_generic)
        NotificationCompat.BigPictureStyle().setSummaryText(comm.subtitle)
        val deferred = deferredFactory.build<Notification, IOException, Void>()
        builder.setColor(context.getThemeColor(R.attr.colorNewsNotificationBackground))
        deferred.resolve(builder.build())
        return deferred
    }
}
