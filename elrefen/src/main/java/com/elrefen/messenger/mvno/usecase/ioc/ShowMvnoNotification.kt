/*
 * Shows an MVNO comm through the presenter after checking it and tracking it. Invalid comms
 * short-circuit to a promise resolved with false. Valid ones are tracked as received and, if their
 * channel is off, as blocked, and are then handed to MvnoCommPresenter, whose promise is returned.
 */
package com.elrefen.messenger.mvno.usecase.ioc

import com.elrefen.commons.log.Logger
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.messenger.mvno.domain.model.MvnoComm
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.messenger.mvno.ui.MvnoCommPresenter
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommBlocked
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommReceived
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper

/**
 * Triggers the showing of an MVNO Comm, tracking its reception and whether its
 * notification channel is blocked.
 */
open class ShowMvnoNotification(
    private val mvnoCommPresenter: MvnoCommPresenter,
    private val deferredFactory: DeferredFactory,
    private val trackMvnoCommReceived: TrackMvnoCommReceived,
    private val trackMvnoCommBlocked: TrackMvnoCommBlocked,
    private val notificationFrameworkWrapper: NotificationFrameworkWrapper
) {

    operator fun invoke(comm: MvnoComm): Promise<Boolean, Void, Void> {
        // An incomplete comm produces a promise that is already resolved with false, and nothing
        // is tracked or shown.
        if (!comm.containsMinInformation()) {
            Logger.e(TAG, "Comm doesn't contain enough information, review server side code. $comm")
            return deferredFactory.build<Boolean, Void, Void>().resolve(false)
        }
        val trackingData = MvnoCommTrackingData.Simple(comm.trackingLabel, comm.token)
        // Receipt is tracked only when the comm has a token, although the same tracking data is
        // also used for the blocked event below.
        if (comm.token != null) {
            trackMvnoCommReceived(trackingData)
        }
        // A disabled channel is only recorded as blocked; the comm is still passed to the
        // presenter.
        if (!notificationFrameworkWrapper.notificationsAreEnabled(comm.channel.id)) {
            trackMvnoCommBlocked(trackingData)
        }
        return mvnoCommPresenter.show(comm)
    }

    companion object {
        private const val TAG = "ShowMvnoNotification"
    }
}
