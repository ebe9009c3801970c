/*
 * Checks the enabled flag synchronously and returns at once when messages are off. Otherwise it
 * asks the repository for the location's pending message and acts on it on the UI scheduler once
 * the promise resolves.
 */
package com.elrefen.messenger.inappmessages.domain

import com.elrefen.deferred.PromiseScheduler.View.UI
import com.elrefen.deferred.done
import com.elrefen.inappmessages.Navigator
import com.elrefen.inappmessages.domain.AreInAppMessagesEnabled
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.MarkMessageAsSeen
import com.elrefen.inappmessages.domain.model.MessageLocation
import com.elrefen.inappmessages.domain.model.ModuleMessage
import com.elrefen.inappmessages.domain.model.UrlMessage

/** Opens the pending message of the section the user is in, if there is one and messages may be shown. */
open class ShowInAppMessageByLocationIfPresent(
    private val repository: InAppMessagesRepository,
    private val areInAppMessagesEnabled: AreInAppMessagesEnabled,
    private val navigator: Navigator,
    private val markMessageAsSeen: MarkMessageAsSeen
) {
    open operator fun invoke(location: MessageLocation) {
        if (!areInAppMessagesEnabled()) return
        // Only a done handler is attached, so a failed lookup opens nothing.
        repository.getPendingMessageMetadataByLocation(location).done(UI) { metadata ->
            when (val message = metadata.message) {
                is UrlMessage -> {
                    // A URL message is opened and marked as seen here. A module message is handed
                    // to the navigator by its id and is not marked here.
                    navigator.openUrl(message.url)
                    markMessageAsSeen(metadata.id)
                }
                is ModuleMessage -> navigator.openMessage(metadata.id)
            }
        }
    }
}
