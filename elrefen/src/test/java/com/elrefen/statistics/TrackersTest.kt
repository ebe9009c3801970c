package com.elrefen.statistics

import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.AppRatingAnalyticsTracker
import com.elrefen.statistics.analytics.InboxAnalyticsTracker
import com.elrefen.statistics.analytics.WebSectionAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackersTest {

    @Test
    fun eachTrackerSendsItsEventsToTheAnalyticsTracker() {
        val recorder = AnalyticsEventsRecorder()
        val tracker = FakeAnalyticsTracker(recorder)

        InboxAnalyticsTracker(tracker).trackRetryTapped("Retry")
        AppRatingAnalyticsTracker(tracker).trackShowAppRatingStarsDialog("Rate us", null)
        AppRatingAnalyticsTracker(tracker).trackSendStarsAppRatingStarsDialog(4, "Rate us", "bill_paid")
        WebSectionAnalyticsTracker(tracker).trackOnPageLoaded("home", "native", 1500L)

        assertEquals(
            listOf(
                "user_interaction" to mapOf("eventAction" to "primary_button_tapped", "eventLabel" to "Retry", "eventValue" to null),
                "alert_view" to mapOf("eventAction" to "popup_apprating", "eventLabel" to "Rate us", "eventValue" to null),
                "alert_tapped" to mapOf("eventAction" to "star_sent_4", "eventLabel" to "Rate us|bill_paid", "eventValue" to null),
                "performance_timer" to mapOf(
                    "timingCategory" to "performance_timer",
                    "timingVar" to "home_section_loading_time",
                    "timingLabel" to "native",
                    "timingValue" to 1500
                )
            ),
            recorder.events
        )
    }
}
