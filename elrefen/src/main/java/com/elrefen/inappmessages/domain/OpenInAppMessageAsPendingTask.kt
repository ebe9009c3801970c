package com.elrefen.inappmessages.domain

import com.elrefen.inappmessages.Navigator
import com.elrefen.inappmessages.domain.model.MessageMetadata
import com.elrefen.inappmessages.domain.model.ModuleMessage
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.inappmessages.domain.model.UrlMessage
import com.elrefen.pendingtasks.PendingTaskNavigator

/** Shows a start-up task's message: a url message opens its page (and counts as seen), a module one its screen. */
open class OpenInAppMessageAsPendingTask(
    private val navigator: Navigator,
    private val pendingTaskNavigator: PendingTaskNavigator,
    private val markMessageAsSeen: MarkMessageAsSeen
) {
    open operator fun invoke(metadata: MessageMetadata) {
        when (val message = metadata.message) {
            is UrlMessage -> {
                pendingTaskNavigator.openUrl(message.url)
                markMessageAsSeen(metadata.id)
            }
            is ModuleMessage -> navigator.openMessage(metadata.id)
        }
    }

    /** A message a push announced is fetched by the screen, which shows its progress meanwhile. */
    open operator fun invoke(messageId: PushInAppMessageId) {
        navigator.openMessage(messageId, shouldShowProgress = true)
    }
}
