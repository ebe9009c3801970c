package com.elrefen.inappmessages.push

import android.content.Context
import android.content.Intent
import com.elrefen.inappmessages.InAppMessagesIntentFactory
import com.elrefen.inappmessages.InForeground
import com.elrefen.inappmessages.ProcessNotification
import com.elrefen.inappmessages.TrackPushInAppMessageOpened
import com.elrefen.inappmessages.domain.StoreInAppPushMessage
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory

/**
 * An in-app message the backend sent by push (the app event push_inapp). With the app on screen it
 * opens at once; otherwise it is kept for the push in-app start-up task and its notification (none
 * when silent) opens it through its in-app link, marked as coming from a push.
 */
class PushInAppMessageHandler(
    private val context: Context,
    private val inForeground: InForeground,
    private val storeInAppPushMessage: StoreInAppPushMessage,
    private val intentFactory: InAppMessagesIntentFactory,
    private val idFactory: InAppMessageIdFactory,
    private val processNotification: ProcessNotification,
    private val urlBuilder: PushInAppUrlBuilder,
    private val trackPushInAppMessageOpened: TrackPushInAppMessageOpened
) {

    fun onPushInAppMessageReceived(message: PushInAppMessage) {
        val messageId = idFactory.push(message.id, message.notificationId, message.notificationTag, message.trackingData)
        if (inForeground() && message.isDeferred != true) {
            processNotification(message, false)
            trackPushInAppMessageOpened(message.trackingData)
            context.startActivity(intentFactory.build(context, messageId, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            storeInAppPushMessage(messageId)
            processNotification(message.copy(url = urlBuilder.build(message.url)), !message.isSilent)
        }
    }
}
