/*
 * Robolectric tests of the support tab as it renders the area served by a stubbed backend. The
 * constructor registers the support and settings endpoints and a tab list with one landing tab for
 * support, then refreshes the tabs. Each test launches MainActivity, waits until the support
 * fragment shows some expected text, then reads the container's texts in order, taps rows, buttons
 * or search results, and checks the next started intent through Robolectric's shadow. Tests that
 * need different modules replace the "sections" array in `data`, before opening or before an
 * account switch, so the next load serves it.
 */
package com.elrefen.support

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.base.awaitUntil
import com.elrefen.features.texts
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.refreshTabs
import com.elrefen.messenger.core.ioc.switchCurrentUser
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.support.area.ui.view.SupportAreaFragment
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity
import com.elrefen.support.area.ui.view.SupportTopicActivity
import com.lordalin.mistica.list.ListRowView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.SettingsEndpoints
import stubs.elrefen.SupportEndpoints
import telefonica.de.blau.R

/** The support tab of Anna's main screen, opened from the launcher, on the backend's support area. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SupportAreaTest {

    /**
     * The support area: a search module, main topics with one topic that has a subtopic, a titled
     * section holding an incidences module with one ticket, a store appointment list, and a
     * "hologram" section. The separate "topics" list is what search matches against.
     */
    private val data = JSONObject(
        """{"support": {
          "sections": [
            {"type": "search"},
            {"type": "mainTopics", "topics": [{"title": "Billing", "url": null, "category": "billing",
              "subTopics": [{"title": "Pay a bill", "url": "https://help.example/pay", "category": "billing"}]}]},
            {"type": "section", "title": "Your requests", "modules": [
              {"type": "incidences", "emptyCaseUrl": "https://help.example/new",
               "items": [{"status": "in_progress", "title": "No signal at home", "date": "2020-01-02T10:00:00Z", "url": "https://help.example/t/1"}]}]},
            {"type": "storeAppointmentList", "url": "https://help.example/appointments",
             "items": [{"title": "Store visit", "startDate": "2030-05-04T10:00:00Z"}]},
            {"type": "hologram"}],
          "topics": [
            {"title": "Roaming in the EU", "url": "https://app.elrefen.example/support/topic/roaming?title=Roaming", "category": "travel"},
            {"title": "Billing", "category": "billing", "subTopics": [{"title": "Roaming charges on my bill", "url": "https://help.example/charges"}]},
            {"title": "Change my tariff", "url": "https://help.example/tariff"}]}}"""
    )
    /**
     * A signed-in app per test instance, closed after each test.
     */
    private val signedIn = SignedInApp()

    init {
        // Later tests change `data` after this registration and expect the next load to see the
        // change, so the endpoints rely on reading it when asked.
        SupportEndpoints(data).register(signedIn.backend)
        // The settings endpoint serves a call-interceptor config whose three lists are all empty.
        SettingsEndpoints(JSONObject().put("callInterceptor", JSONObject().put("loggedInConfig", JSONArray())
            .put("loggedOutConfig", JSONArray()).put("collisionApps", JSONArray()))).register(signedIn.backend)
        // The single tab: landing, backed by the native SUPPORT functionality, titled "HELP", with
        // no deeplinks or right actions.
        val support = JSONObject().put("id", "support").put("isLanding", true).put("screenName", "support-screen")
            .put("functionality", JSONObject().put("*type", "AppTabsAgent.1.NativeFunctionality").put("id", "SUPPORT"))
            .put("deeplinks", JSONArray())
            .put("topNavBar", JSONObject().put("title", "HELP").put("rightActions", JSONArray()))
            .put("bottomNavBar", JSONObject().put("title", JSONObject().put("text", "HELP").put("showText", true)).put("icon", "ICON_HOME"))
        // getTabs returns only this tab.
        signedIn.backend.handle("AppTabsAgent.1.getTabs") { _, _ -> JSONObject().put("tabs", JSONArray().put(support)) }
        // The tabs are refreshed here so the app has the support tab before any test launches it.
        signedIn.refreshTabs()
    }

    /**
     * Closes the signed-in app after every test.
     */
    @After
    fun close() = signedIn.close()

    /** The main screen on its landing tab, the support tab, once the tab shows the backend's area (with [shown]). */
    private fun open(shown: String = "Billing"): Pair<MainActivity, SupportAreaFragment> {
        // Launching MainActivity opens the landing tab, which is the support tab.
        val main = signedIn.launch().get()
        // Until the fragment is attached and has a view, the chain yields an empty list and
        // polling continues.
        awaitUntil { (main.supportFragmentManager.findFragmentByTag("support")?.view?.let { texts(it) } ?: emptyList()).contains(shown) }
        // The same tag lookup, now known to find the loaded SupportAreaFragment.
        return main to main.supportFragmentManager.findFragmentByTag("support") as SupportAreaFragment
    }

    /**
     * The `!!` fails at once if the view has no support area container.
     */
    private fun SupportAreaFragment.container() = requireView().findViewById<ViewGroup>(R.id.support_area_container)!!

    /** The rows of the search's results list, laid out as the screen shows them. */
    private fun SupportAreaFragment.results(): List<View> {
        // Search results replace the container's first child with a RecyclerView.
        val list = container().getChildAt(0) as RecyclerView
        // The list is measured and laid out at exactly 1080 by 1920, because a RecyclerView
        // creates no child views before layout, so childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only rows laid out within that size are returned.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The rows of the tab's modules. */
    private fun rows(view: View): List<ListRowView> = when (view) {
        is ListRowView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The link that a started screen was given, as its data or one of its extras. */
    private fun Intent.mentions(url: String) = (listOfNotNull(dataString) + (extras?.keySet()?.map { extras!!.get(it).toString() } ?: emptyList()))
        .any { it.contains(url) }

    @Test
    fun theSupportTabShowsTheBackendsModulesAndTheirRowsOpenTheirScreens() {
        // The main screen opens on the support area by default, waiting for "Billing".
        val (main, tab) = open()
        // The tab's header, the main topics, the section with its ticket (title and creation date) and the
        // pending store appointment (title and date); the unknown module shows nothing.
        val shown = texts(tab.container())
        // The first five texts, in screen order.
        assertEquals(listOf("How can we help you?", "Main topics", "Billing", "Your requests", "No signal at home"), shown.take(5))
        // Exactly eight texts: the ticket's creation date is checked only by its "Created on"
        // prefix, the appointment's title follows it, and the full list is the failure message.
        assertTrue(shown.toString(), shown.size == 8 && shown[5].startsWith("Created on") && shown[6] == "Store visit")

        // The first three rows, in screen order; any further rows are ignored, and fewer than
        // three would throw.
        val (billing, ticket, appointment) = rows(tab.container())
        // The billing topic has no link of its own but has subtopics.
        billing.performClick()
        // That topic opens the subtopics screen.
        assertEquals(SupportSubtopicsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The ticket opens its own link, the appointment its module's.
        ticket.performClick()
        // The ticket's link appears in the started intent's data or one of its extras.
        assertTrue(shadowOf(main).nextStartedActivity.mentions("https://help.example/t/1"))
        // The appointment row uses the module's link, not anything from the item.
        appointment.performClick()
        // The started intent carries the appointment module's link.
        assertTrue(shadowOf(main).nextStartedActivity.mentions("https://help.example/appointments"))
    }

    @Test
    fun theOtherModulesShowAndATapOnOneOpensItsLink() {
        // The sections are replaced before the tab opens, so the first load serves only these ten
        // modules.
        synchronized(data) {
            data.getJSONObject("support").put("sections", JSONArray("""[
              {"type": "highlight", "title": "Fix my line", "subtitle": "A check in a minute", "icon": "technical_support", "url": "https://help.example/fix"},
              {"type": "highlightedCard", "title": "New phone?", "subtitle": "Set it up with us", "button": "Start", "buttonStyle": "primary",
               "imageType": "fixProblem", "imageStyle": "fit", "url": "https://help.example/card"},
              {"type": "services", "title": "Services", "items": [{"title": "Coverage", "type": "link", "url": "https://help.example/coverage"}]},
              {"type": "bookings", "url": "https://help.example/bookings", "openCount": 2},
              {"type": "appointmentBooking", "url": "https://help.example/book"},
              {"type": "whatsapp", "url": "https://help.example/whatsapp"},
              {"type": "tickets", "url": "https://help.example/tickets"},
              {"type": "reportProblemWebView", "url": "https://help.example/report"},
              {"type": "guru", "url": "https://help.example/guru"},
              {"type": "meetAura", "url": "https://help.example/aura"}]"""))
        }
        // Waits for the first module's title instead of the default "Billing".
        val (main, tab) = open("Fix my line")
        // Most of these texts come from the app itself rather than the data; bookings shows its
        // openCount as "2 open bookings".
        assertEquals(listOf("How can we help you?", "Fix my line", "A check in a minute", "New phone?", "Set it up with us", "Start",
            "Services", "Coverage", "Store appointments", "2 open bookings", "Book an appointment", "Visit one of our stores at a time that suits you.",
            "Book a visit", "Write to us on WhatsApp", "Open WhatsApp", "My tickets", "Report a problem", "elrefen Guru",
            "Our experts set up your devices with you.", "Meet the Guru", "Meet Aura", "Ask elrefen's assistant, any time.", "Talk to Aura"),
            texts(tab.container()))

        // Each row and each card's button opens its module's link.
        fun buttons(view: View): List<View> = when (view) {
            is android.widget.Button -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Four rows and six buttons are paired with the last part of their module's link; zip
        // stops at the shorter list, so any extra view goes untested.
        val taps = rows(tab.container()).zip(listOf("fix", "coverage", "bookings", "tickets")) +
            buttons(tab.container()).zip(listOf("card", "book", "whatsapp", "report", "guru", "aura"))
        for ((view, link) in taps) {
            // Each tap starts one screen, read by the next call.
            view.performClick()
            // The link part is the failure message, so a failure names the module that went wrong.
            assertTrue(link, shadowOf(main).nextStartedActivity.mentions("https://help.example/$link"))
        }
    }

    @Test
    fun anAccountSwitchLoadsTheOtherAccountsArea() {
        // The tab is open before the data changes, so the new area can only come from the switch.
        val (_, tab) = open()
        // Only a main-topics section remains, with one topic.
        synchronized(data) {
            data.getJSONObject("support").put("sections", JSONArray().put(JSONObject("{\"type\": \"mainTopics\", \"topics\": [{\"title\": \"Roaming\", \"url\": \"https://help.example/roaming\"}]}")))
        }
        // Switching the current user makes the tab load the area again.
        signedIn.switchCurrentUser("ben")
        // The tab is polled until the reload shows the new topic.
        awaitUntil { texts(tab.container()).contains("Roaming") }
        // The header and the single topic remain; no stale modules stay on screen.
        assertEquals(listOf("How can we help you?", "Main topics", "Roaming"), texts(tab.container()))
    }

    @Test
    fun aSearchShowsTheMatchingTopicsWhichOpenTheirScreenOrTellsThatNoneMatches() {
        // Opened with the default data, whose "topics" list search matches against.
        val (main, tab) = open()
        // The tab's search field, in the main screen's top bar, takes the typed query.
        val search = main.findViewById<Toolbar>(R.id.action_bar)!!.menu.findItem(R.id.action_search)!!
        // The item turns visible only once the support tab has set it up.
        awaitUntil { search.isVisible }
        search.expandActionView()
        val field = search.actionView as SearchView
        // Passing false sets the text without submitting, as typing would.
        field.setQuery("roaming", false)
        // The results list replaces the container's first child once the query runs.
        awaitUntil { tab.container().getChildAt(0) is RecyclerView }
        // "Roaming" matches the first topic's title and the Billing topic through its subtopic's
        // title, so both are listed under the header.
        assertEquals(listOf("Topics found", "Roaming in the EU", "Billing"), tab.results().flatMap { texts(it) })

        // A topic found opens its link: this one, the app's support topic screen.
        tab.results()[1].performClick()
        // The next started intent is the one from tapping the first topic found.
        val topic = shadowOf(main).nextStartedActivity
        // That topic's link is on the app's own support topic path, so it opens
        // SupportTopicActivity rather than a web page.
        assertEquals(SupportTopicActivity::class.java.name, topic.component!!.className)
        // The extras hold the topic id from the link's path and the title from its query
        // parameter.
        assertTrue(topic.extras!!.keySet().map { topic.extras!!.get(it) }.containsAll(listOf("roaming", "Roaming")))

        // No topic matches this query.
        field.setQuery("satellite", false)
        // Polls until the first text mentions the query, which only the no-match message does.
        awaitUntil { texts(tab.container()).firstOrNull()?.contains("satellite") == true }
        // The no-match message comes first, with the main topics shown below it.
        assertEquals(listOf("No topic matches \"satellite\".", "Main topics", "Billing"), texts(tab.container()))

        // An emptied field brings the main topics back.
        field.setQuery("", false)
        // Polls until the main topics header is first again.
        awaitUntil { texts(tab.container()).firstOrNull() == "Main topics" }
        // With an empty query, the header and the search results are both gone.
        assertEquals(listOf("Main topics", "Billing"), texts(tab.container()))
    }
}
