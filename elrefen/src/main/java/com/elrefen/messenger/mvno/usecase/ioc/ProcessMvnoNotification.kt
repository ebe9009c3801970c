/*
 * Turns incoming MVNO messages, whether a pushed DTO or a push in-app message, into an MvnoComm
 * and passes it to ShowMvnoNotification. Only messages with no brand or the "BlauDE" brand get
 * through. When an account is logged in, the comm's notificationId and tag also go to the inbox
 * handler after the comm is dispatched. Both entry points share the injected collaborators and
 * keep no state of their own.
 */
package com.elrefen.messenger.mvno.usecase.ioc

import com.annimon.stream.Objects
import com.elrefen.inappmessages.push.PushInAppMessage
import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler
import com.elrefen.messenger.appevent.MvnoMessageDTO
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.mvno.domain.model.MvnoComm
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.messenger.mvno.domain.model.toMvnoComm
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommReceived
import com.elrefen.messenger.util.StringUtils

/**
 * Process the received Mvno message.
 * In case it's received when the user is logged-in, it will go to the Inbox.
 */
open class ProcessMvnoNotification(
    private val showMvnoNotification: ShowMvnoNotification,
    private val inboxNotificationHandler: InboxNotificationHandler,
    private val hasLoggedAccount: HasLoggedAccount,
    private val trackMvnoCommReceived: TrackMvnoCommReceived
) {

    operator fun invoke(commNotification: MvnoMessageDTO) {
        // Any other brand is dropped silently: nothing is shown, tracked or sent to the inbox.
        if (StringUtils.isStringNullOrEmpty(commNotification.appBrand) || Objects.equals("BlauDE", commNotification.appBrand)) {
            if (hasLoggedAccount.get()) {
                // The logged-in branch passes null explicitly, while the logged-out branch relies
                // on the default argument of toMvnoComm.
                commNotification.toMvnoComm(null).also {
                    showMvnoNotification(it)
                    // The promise from showMvnoNotification is not awaited, so the inbox is told
                    // about the comm without waiting for the presenter.
                    inboxNotificationHandler.onMvnoNotification(it.notificationId, it.tag)
                }
            } else {
                showMvnoNotification(commNotification.toMvnoComm())
            }
        }
    }

    /**
     * When shouldShowNotification is false, the comm is only tracked as received, but a logged-in
     * user still gets it in the inbox.
     */
    operator fun invoke(pushInAppMessage: PushInAppMessage, shouldShowNotification: Boolean) {
        // Push in-app messages carry no brand
        val appBrand: String? = null
        // appBrand is fixed at null, so this check always passes.
        if (StringUtils.isStringNullOrEmpty(appBrand) || Objects.equals("BlauDE", appBrand)) {
            if (hasLoggedAccount.get()) {
                dispatchComm(pushInAppMessage, shouldShowNotification).also {
                    inboxNotificationHandler.onMvnoNotification(it.notificationId, it.tag)
                }
            } else {
                dispatchComm(pushInAppMessage, shouldShowNotification)
            }
        }
    }

    /**
     * Returns the comm so that the caller can read notificationId and tag. Receipt is tracked
     * either here or inside ShowMvnoNotification, never in both places.
     */
    private fun dispatchComm(pushInAppMessage: PushInAppMessage, shouldShowNotification: Boolean): MvnoComm {
        val comm = pushInAppMessage.toMvnoComm()
        if (shouldShowNotification) {
            showMvnoNotification(comm)
        } else {
            trackMvnoCommReceived(MvnoCommTrackingData.Simple(comm.trackingLabel, comm.token))
        }
        return comm
    }
}
