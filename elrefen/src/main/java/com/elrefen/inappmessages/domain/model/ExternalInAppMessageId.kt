/*
 * Message id paired with an external scheme; both fields take part in equality.
 */
package com.elrefen.inappmessages.domain.model

data class ExternalInAppMessageId(
    override val id: String,
    val externalScheme: String
) : InAppMessageId(id)
