package com.elrefen.inbox.banner.domain

/** Closes the notifications-disabled banner for good. */
internal open class RegisterNotificationsDisabledBannerCancellation(
    private val businessLogic: NotificationsDisabledBannerBusinessLogic
) {
    open fun invoke() = businessLogic.registerCancellation()
}
