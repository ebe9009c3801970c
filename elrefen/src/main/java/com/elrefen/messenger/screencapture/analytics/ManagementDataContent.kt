package com.elrefen.messenger.screencapture.analytics

/**
 * Supplies a fixed analytics label, used as an event's category.
 */
internal object ManagementDataContent : () -> String {
    override fun invoke() = "management_data"
}
