/*
 * Sends the support tab's analytics. Search events go out as legacy events in the support_area
 * category, labelled with the search term or the opened topic's title. Module taps go out as
 * user-interaction events that userInteraction builds around a SupportTabClickEvent.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent
import com.elrefen.statistics.analytics.domain.dsl.userInteraction

/** What the user does in the support tab: its search and the taps on its modules. */
open class SupportAreaAnalyticsTracker(private val tracker: AnalyticsTracker) {
    open fun trackSearchIconTapped() =
        tracker.trackEvent(LegacyAnalyticsEvent(SUPPORT_AREA, "search_opened"))

    open fun trackSearchMatch(searchTerm: String) =
        tracker.trackEvent(LegacyAnalyticsEvent(SUPPORT_AREA, "search_match", searchTerm))

    open fun trackNotMatchedSupportTopic() =
        tracker.trackEvent(LegacyAnalyticsEvent(SUPPORT_AREA, "search_no_match"))

    open fun trackOpenSupportTopicFromSearch(title: String) =
        tracker.trackEvent(LegacyAnalyticsEvent(SUPPORT_AREA, "search_topic_opened", title))

    /** A tap on a module; a module that tells no component type is not tracked. */
    open fun trackSupportTabClickEvent(
        componentType: AnalyticsEvent.ComponentType?,
        componentCopy: String?,
        contentCategory: String?,
        contentGroup: String?,
        content: String?,
        moduleTitle: String?,
        moduleName: String?,
        infoDetail: String?,
        position: String?,
        tagLabel: String?
    ) {
        // Without a component type the tap is dropped and nothing is sent.
        componentType ?: return
        // A missing content, copy, module name or title becomes an empty string, and a missing
        // content category or group becomes "not_apply". infoDetail, position and tagLabel pass on
        // as they are, nulls included.
        tracker.trackEvent(userInteraction(SupportTabClickEvent(content.orEmpty(), componentType, componentCopy.orEmpty(),
            moduleName.orEmpty(), moduleTitle.orEmpty(), contentCategory ?: NOT_APPLY, contentGroup ?: NOT_APPLY, infoDetail, position, tagLabel)))
    }

    private companion object {
        const val SUPPORT_AREA = "support_area"
        const val NOT_APPLY = "not_apply"
    }
}
