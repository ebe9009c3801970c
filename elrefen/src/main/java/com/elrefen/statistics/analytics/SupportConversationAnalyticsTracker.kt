/*
 * Each time the support conversation is opened, sends one legacy event in the support_conversation
 * category with action "open", labelled "assistant" or "support_tab" by entry point.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** Where the support conversation was opened from. */
open class SupportConversationAnalyticsTracker(private val tracker: AnalyticsTracker) {
    open fun trackOpenSupportConversationFromAura() =
        tracker.trackEvent(LegacyAnalyticsEvent(SUPPORT_CONVERSATION, "open", "assistant"))

    open fun trackOpenSupportConversationFromSupportTab() =
        tracker.trackEvent(LegacyAnalyticsEvent(SUPPORT_CONVERSATION, "open", "support_tab"))

    private companion object {
        const val SUPPORT_CONVERSATION = "support_conversation"
    }
}
