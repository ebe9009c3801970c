/*
 * Fetches a pending module message for the in-app message screen and reports back on the UI
 * scheduler. The message is marked as seen before onMessage runs, so it already counts as seen if
 * rendering then throws. A failed lookup only calls onError and marks nothing.
 */
package com.elrefen.inappmessages.viewmodel

import com.elrefen.deferred.PromiseScheduler.View.UI
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.MarkMessageAsSeen
import com.elrefen.inappmessages.domain.model.GetMessageError
import com.elrefen.inappmessages.domain.model.InAppMessageId
import com.elrefen.inappmessages.domain.model.ModuleMessage

/** Loads the message of the screen; a message that is shown counts as seen. */
class InAppMessageViewModel(
    private val repository: InAppMessagesRepository,
    private val markMessageAsSeen: MarkMessageAsSeen
) {
    fun load(messageId: InAppMessageId, onMessage: (ModuleMessage) -> Unit, onError: (GetMessageError) -> Unit) {
        repository.getPendingModuleMessageById(messageId)
            .done(UI) { message ->
                markMessageAsSeen(messageId)
                onMessage(message)
            }
            .fail(UI) { onError(it) }
    }
}
