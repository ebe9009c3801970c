package com.elrefen.statistics.analytics

import com.elrefen.statistics.businessevents.BusinessEventsTracker

/**
 * The assistant's tracker, as its factory builds it. Only the assistant screens call its events,
 * and they are not in this build yet, so it holds no event of its own.
 */
open class AssistantAnalyticsTracker(
    protected val tracker: AnalyticsTracker,
    protected val businessEventsTracker: BusinessEventsTracker
)
