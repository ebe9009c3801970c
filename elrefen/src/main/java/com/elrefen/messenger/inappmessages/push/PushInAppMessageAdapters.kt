/*
 * Adapts the in-app messages library's push hooks to the app's operator communication use cases.
 * Notifications are passed straight through, and opening data is turned into a simple tracking
 * record.
 */
package com.elrefen.messenger.inappmessages.push

import com.elrefen.inappmessages.ProcessNotification
import com.elrefen.inappmessages.TrackPushInAppMessageOpened
import com.elrefen.inappmessages.push.PushInAppMessage
import com.elrefen.inappmessages.push.PushInAppTrackingData
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened
import com.elrefen.messenger.mvno.usecase.ioc.ProcessMvnoNotification

/** A push in-app message's notification is an operator communication's. */
class ProcessNotificationAdapter(private val processMvnoNotification: ProcessMvnoNotification) : ProcessNotification {
    override fun invoke(message: PushInAppMessage, shouldShowNotification: Boolean) =
        processMvnoNotification(message, shouldShowNotification)
}

/** Opening a push in-app message is tracked as opening an operator communication. */
class TrackPushInAppMessageOpenedAdapter(private val trackMvnoCommOpened: TrackMvnoCommOpened) : TrackPushInAppMessageOpened {
    /**
     * A missing label is recorded as "unknown"; the token passes through as it is.
     */
    override fun invoke(trackingData: PushInAppTrackingData) =
        trackMvnoCommOpened(MvnoCommTrackingData.Simple(trackingData.label ?: "unknown", trackingData.token))
}
