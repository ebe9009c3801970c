package com.elrefen.messenger.screencapture.analytics

/**
 * Supplies a fixed analytics label, used as an event's section.
 */
internal object PrivacyAndSecurityContent : () -> String {
    override fun invoke() = "privacy_and_security"
}
