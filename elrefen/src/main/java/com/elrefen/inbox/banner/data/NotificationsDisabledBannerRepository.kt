package com.elrefen.inbox.banner.data

/** Whether the user closed the banner that asks to allow notifications. */
open class NotificationsDisabledBannerRepository(private val storage: NotificationsDisabledBannerStorage) {
    open fun hasBeenCancelled(): Boolean = storage.hasBeenCancelled()

    open fun registerCancellation() = storage.registerCancellation()
}
