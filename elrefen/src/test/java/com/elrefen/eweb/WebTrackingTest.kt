/*
 * Connects a web page's Firebase JavaScript interface to a fake tracker and to a web transition
 * controller built as for a web screen, and checks what reaches the events recorder. Events the
 * page logs are recorded at once. A screen name set with params is held until the controller
 * reports the web screen visible. A later setScreenName then records a single screen_view that
 * carries the held params.
 */
package com.elrefen.eweb

import com.elrefen.base.Base
import com.elrefen.messenger.ui.WebTransitionController_Factory
import com.elrefen.messenger.ui.activity.FirebaseAnalyticsJavascriptInterface
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEventFactory
import com.elrefen.statistics.analytics.domain.ScreenStateBL
import com.elrefen.statistics.analytics.domain.UserPropertiesState
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A web page tracks its events and screens through the app's Firebase JavaScript interface. */
@RunWith(RobolectricTestRunner::class)
class WebTrackingTest {

    private val base = Base()
    private val recorder = AnalyticsEventsRecorder()
    private val tracker = FakeAnalyticsTracker(recorder)
    /** As WebNavigationFragmentModule builds them for a web screen. */
    private val transitions = WebTransitionController_Factory.newInstance(
        ScreenAnalyticsTracker(tracker, UserPropertiesState(tracker), ScreenStateBL()), base.dispatcher, ScreenNameAnalyticsEventFactory()
    )
    private val page = FirebaseAnalyticsJavascriptInterface(tracker, transitions)

    @Test
    fun thePagesEventsAreTrackedAndItsScreenOnceItShows() {
        // According to the expected record, only the first entry of items is kept, the boolean
        // promo does not appear, and the numeric index stays an Int.
        page.logEvent("select_content", """{"item_name":"Unlimited L","index":2,"items":[{"item_id":"L"},{"item_id":"M"}],"promo":true}""")
        // Nothing is recorded for this call yet, because the web screen has not been reported
        // visible.
        page.setScreenNameWithParams("tariffs", """{"content_group":"shop"}""")
        assertEquals(
            listOf("select_content" to mapOf("item_name" to "Unlimited L", "index" to 2, "items" to listOf(mapOf("item_id" to "L")))),
            recorder.events
        )

        // The web screen comes into view: its page's screen is tracked then, once.
        transitions.onWebScreenVisible()
        page.setScreenName("tariffs")
        // drop(1) skips the select_content event already checked, leaving only what the visibility
        // report and setScreenName produced.
        assertEquals(listOf("screen_view" to mapOf("content_group" to "shop", "screen_name" to "tariffs")), recorder.events.drop(1))
    }
}
