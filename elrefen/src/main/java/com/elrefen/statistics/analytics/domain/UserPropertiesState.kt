package com.elrefen.statistics.analytics.domain

import com.elrefen.statistics.analytics.AnalyticsTracker

/** The user properties' side of the screen tracker; the tree calls none of its members yet. */
open class UserPropertiesState(private val analyticsTracker: AnalyticsTracker)
