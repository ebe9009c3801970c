/*
 * Converts push in-app messages and MVNO message DTOs into MvnoComm. Both take the type from the
 * token text before the first colon, turn empty image strings into null and replace an empty
 * tracking label with "unknown". The DTO path also maps channel, privacy, summary and up to two
 * actions.
 */
package com.elrefen.messenger.mvno.domain.model

import com.elrefen.inappmessages.push.PushInAppMessage
import com.elrefen.messenger.appevent.ActionDTO
import com.elrefen.messenger.appevent.MvnoMessageDTO
import com.elrefen.messenger.notifications.domain.mapChannelDTOToChannelId
import com.elrefen.messenger.notifications.domain.mapPrivacyDTOToNotificationPrivacy
import com.elrefen.messenger.notifications.domain.NotificationChannel
import com.elrefen.messenger.notifications.domain.NotificationPrivacy

import telefonica.de.blau.R

/**
 * Returns the text before the first colon. "a:b:c" gives "a" and ":x" gives "". A null token, or
 * one with no colon, gives null.
 */
private fun substringBeforeColon(
    token: String?
): String? {
    if(token != null && token.contains(":")) {
        return token.split(":")[0]
    } else {
        return null
    }
}

/**
 * Treats both null and "" as null, so callers can apply defaults with ?:.
 */
private inline fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this

private fun ActionDTO.toAction(): Action {
    return Action(
        name = title,
        url = action,
        iconRes = when (icon) {
            "activate" -> R.drawable.icn_notification_action_tick
            "upgrade-plan" -> R.drawable.icn_notification_action_upgrade
            "raffle" -> R.drawable.icn_notification_action_raffle
            "mgm" -> R.drawable.icn_notification_action_person
            "offer" -> R.drawable.icn_notification_action_offer
            "discover" -> R.drawable.icn_notification_action_discover
            "buy-bundle" -> R.drawable.icn_notification_action_buy
            "benefits" -> R.drawable.icn_notification_action_benefits
            else -> R.drawable.icn_notification_action_tick
        }
    )
}

/**
 * Push messages always get the MVNO channel and public privacy, with no collapsed text and no
 * actions.
 */
fun PushInAppMessage.toMvnoComm(): MvnoComm =
        MvnoComm(
                id = notificationId,
                token = token,
                type = substringBeforeColon(token),
                title = title,
                normalText = message,
                url = url,
                imageUrl = image.nullIfEmpty(),
                collapsedText = null,
                channel = NotificationChannel.MVNO,
                privacy = NotificationPrivacy.PUBLIC,
                trackingLabel = trackingLabel.nullIfEmpty() ?: "unknown",
                actions = emptyList(),
                iconBadge = null,
        )

fun MvnoMessageDTO.toMvnoComm(defaultUrlToGoOnTap: String? = null): MvnoComm =
		MvnoComm(
				id = token.hashCode(),
				token = token,
				type = substringBeforeColon(token),
				title = title,
				normalText = normalText,
				// Action URL takes precedence over defaultUrlToGoOnTap
				url = action ?: defaultUrlToGoOnTap,
				imageUrl = image.nullIfEmpty(),
				collapsedText = summary.nullIfEmpty(),
				channel = mapChannelDTOToChannelId(channel),
				privacy = mapPrivacyDTOToNotificationPrivacy(privacy),
				trackingLabel = trackingLabel.nullIfEmpty() ?: "unknown",
				actions = listOfNotNull(action1?.toAction(),
										action2?.toAction()),
				iconBadge = iconBadge
		)
