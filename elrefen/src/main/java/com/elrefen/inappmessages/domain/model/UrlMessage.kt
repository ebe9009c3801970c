/*
 * A message whose content is a URL; the shared fields go to Message.
 */
package com.elrefen.inappmessages.domain.model

data class UrlMessage(
    override val id: String,
    override val trackingKey: String,
    override val trackingContent: MessageTrackingContent,
    override val location: MessageLocation,
    val url: String
): Message(id, trackingKey, trackingContent, location)
