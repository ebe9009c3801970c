package com.elrefen.messenger.mvno.domain.model

import com.elrefen.messenger.notifications.domain.NotificationChannel
import com.elrefen.messenger.notifications.domain.NotificationPrivacy

/** An operator communication as its notification shows it. */
data class MvnoComm(
    val id: Int,
    val token: String?,
    val type: String?,
    val title: String?,
    val normalText: String?,
    val url: String?,
    val imageUrl: String?,
    val collapsedText: String?,
    val channel: NotificationChannel,
    val privacy: NotificationPrivacy,
    val trackingLabel: String,
    val actions: List<Action>,
    val iconBadge: Long?
) {
    val notificationId: Int get() = id
    /** Comms of one type share the tag, so the notification of a newer comm replaces an older one's with its id. */
    val tag: String? get() = type
    val subtitle: String? get() = normalText
    val summary: String? get() = collapsedText
    val image: String? get() = imageUrl
    val badgeNumber: Long? get() = iconBadge

    /** A comm without a title can't be shown. */
    fun containsMinInformation() = !title.isNullOrBlank()
}
