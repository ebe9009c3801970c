/*
 * Pairs an in-app message identifier with the message it names.
 */
package com.elrefen.inappmessages.domain.model

data class MessageMetadata(val id: InAppMessageId, val message: Message)
