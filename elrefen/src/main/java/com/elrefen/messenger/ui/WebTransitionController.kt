/*
 * Tracks web screen names only while the web screen is visible. setScreenName builds an event
 * through the factory on the main thread, stores it as pending and tracks it at once if the screen
 * is visible. onWebScreenVisible tracks the last stored event, so an event set while the screen
 * was hidden is reported when it appears.
 */
package com.elrefen.messenger.ui

import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEvent
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEventFactory
import com.elrefen.statistics.analytics.domain.properties

open class WebTransitionController
(private val screenAnalyticsTracker: ScreenAnalyticsTracker,
 private val jobDispatcher: JobDispatcher,
 private val screenNameAnalyticsEventFactory: ScreenNameAnalyticsEventFactory) {

    // This holds the latest event and is never cleared, so each later change to visible reports it
    // again.
    private var pendingScreenEvent: ScreenNameAnalyticsEvent? = null
    private var isWebScreenVisible = false

    open fun setScreenName(currentScreenName: String, params: Map<String, Any> = properties()) {
        jobDispatcher.postOrExecuteOnMainThread {
            val screenEvent = screenNameAnalyticsEventFactory.create(currentScreenName, params)
            pendingScreenEvent = screenEvent
            if (isWebScreenVisible) screenAnalyticsTracker.trackScreenName(screenEvent)
        }
    }

    open fun onWebScreenVisible() {
        isWebScreenVisible = true
        pendingScreenEvent?.let { screenEvent ->
            screenAnalyticsTracker.trackScreenName(screenEvent)
        }
    }

    open fun onWebScreenNotVisible() {
        isWebScreenVisible = false
    }
}
