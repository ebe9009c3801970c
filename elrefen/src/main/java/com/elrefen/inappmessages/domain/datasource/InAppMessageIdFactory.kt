/*
 * Wraps a raw message id string in one InAppMessageId subtype per method, so callers never build
 * the subtypes directly. The deep-link handler uses the push and network variants.
 */
package com.elrefen.inappmessages.domain.datasource

import com.elrefen.inappmessages.domain.model.ExternalInAppMessageId
import com.elrefen.inappmessages.domain.model.InMemoryInAppMessageId
import com.elrefen.inappmessages.domain.model.LocalStorageInAppMessageId
import com.elrefen.inappmessages.domain.model.MessageLocation
import com.elrefen.inappmessages.domain.model.NetworkInAppMessageId
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.inappmessages.push.PushInAppTrackingData

class InAppMessageIdFactory {
    /**
     * Only the location's section name is kept next to the id, not the location itself.
     */
    fun local(messageId: String, location: MessageLocation) =
        LocalStorageInAppMessageId(
            messageId,
            location.sectionName
        )

    fun network(messageId: String) = NetworkInAppMessageId(messageId)

    /**
     * The argument order differs from the constructor: the scheme comes first here but second
     * there.
     */
    fun external(customScheme: String, messageId: String) =
        ExternalInAppMessageId(messageId, customScheme)

    fun inMemory(messageId: String) = InMemoryInAppMessageId(messageId)

    /**
     * Only the id is required; the notification id, tag and tracking data default to null, as in
     * the deep-link handler's call.
     */
    fun push(
        messageId: String,
        notificationId: Int? = null,
        notificationTag: String? = null,
        trackingData: PushInAppTrackingData? = null
    ) = PushInAppMessageId(
        messageId,
        notificationId,
        notificationTag,
        trackingData
    )
}
