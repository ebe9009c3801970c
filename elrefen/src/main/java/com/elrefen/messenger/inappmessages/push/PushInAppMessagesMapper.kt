/*
 * Converts a push in-app message DTO into the domain message, returning null for pushes whose URL
 * path fails validation.
 */
package com.elrefen.messenger.inappmessages.push

import android.net.Uri

import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator
import com.elrefen.inappmessages.push.PushInAppMessage
import com.elrefen.messenger.appevent.PushInAppMessageDTO

internal class PushInAppMessagesMapper(
    private val inAppMessagesUrlValidator: InAppMessagesUrlValidator
) {

    fun toDomain(dto: PushInAppMessageDTO): PushInAppMessage? {
        // Backslashes are stripped before parsing, and the message id is the last path segment: a
        // URL ending in /offers/123 gives id 123.
        val path = Uri.parse(dto.url.replace("""\\""".toRegex(), ""))?.takeIf {
            // A URL with no path, or with a path the validator rejects, makes the whole mapping
            // return null.
            it.path?.let(inAppMessagesUrlValidator::isValidPath) ?: false
        }?.lastPathSegment ?: return null

        // The notification id is the hash of the token, or of an empty string when the token is
        // null. The tag is the text before the first colon (token abc:xyz gives tag abc) and is
        // null when there is no colon. A null deferred flag maps to false.
        return PushInAppMessage(
            id = path,
            notificationId = dto.token.orEmpty().hashCode(),
            notificationTag = dto.token?.takeIf { it.contains(PUSH_TOKEN_STR_SEPARATOR) }
                ?.split(PUSH_TOKEN_STR_SEPARATOR)?.first(),
            trackingLabel = dto.trackingLabel,
            token = dto.token,
            url = dto.url,
            title = dto.title,
            message = dto.message,
            image = dto.image,
            isSilent = dto.silent,
            isDeferred = dto.deferred == true
        )
    }

    companion object {
        private const val PUSH_TOKEN_STR_SEPARATOR = ":"
    }
}
