/*
 * Sends one user_interaction event with action photo_full_screen_shown, without passing a label,
 * each time the full-screen photo is shown.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** The full-screen photo viewer's events. */
open class PhotoFullScreenAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackPhotoShown() {
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = "user_interaction", action = "photo_full_screen_shown"))
    }
}
