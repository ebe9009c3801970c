package com.elrefen.statistics.analytics

/**
 * The push-received performance tracker, as its factory builds it. Nothing in the tree calls an
 * event of it, so it holds none.
 */
open class PushReceivedPerformanceAnalyticsTracker(protected val tracker: AnalyticsTracker)
