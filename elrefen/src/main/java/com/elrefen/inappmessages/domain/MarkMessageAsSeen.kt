/*
 * Use case that passes a message id and a local-only flag straight to the repository.
 */
package com.elrefen.inappmessages.domain

import com.elrefen.inappmessages.domain.model.InAppMessageId

open class MarkMessageAsSeen(
    private val inAppMessagesRepository: InAppMessagesRepository
) {
    /**
     * The flag defaults to false and is forwarded unchanged.
     */
    open operator fun invoke(messageId: InAppMessageId, onlyMarkAsSeenLocally: Boolean = false) {
        inAppMessagesRepository.markMessageAsSeen(messageId, onlyMarkAsSeenLocally)
    }
}
