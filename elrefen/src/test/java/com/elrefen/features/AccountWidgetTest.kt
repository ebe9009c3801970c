/*
 * Runs the home-screen account widgets against a signed-in app and a stub backend fed from one
 * JSON document. A widget is created on the AppWidgetManager shadow and set up by tapping rows on
 * its settings activity. The test then reads the views the provider pushed for it. Rows are found
 * by walking the decor view for RecyclerViews, one list per settings step, which are laid out at a
 * fixed size and matched by title. The stub serves the same mobile object on each request, so a
 * test changes a counter in place and forces a redraw with a reload, retry or session renewal.
 */
package com.elrefen.features

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.accountwidget.ui.AccountWidgetProvider
import com.elrefen.accountwidget.ui.AccountWidgetSettingsActivity
import com.elrefen.accountwidget.ui.GetAccountWidgetSettingsIntent
import com.elrefen.accountwidget.ui.GetSmallAccountWidgetSettingsIntent
import com.elrefen.accountwidget.ui.SmallAccountWidgetProvider
import com.elrefen.accountwidget.ui.SmallAccountWidgetSettingsActivity
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.session
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.statistics.analytics.SessionOrigin
import com.lordalin.mistica.list.ListRowView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.AccountWidgetEndpoints
import stubs.elrefen.Backend
import telefonica.de.blau.R

/** The home-screen widgets, set up on their settings screens and drawn by their providers, served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountWidgetTest {
    /**
     * Each amount has colour normal, and unit becomes its unitType; as the first test expects,
     * 12.50 with € is shown as "12.50 €".
     */
    private fun amount(amount: String, unit: String) = JSONObject().put("amount", amount).put("color", "normal").put("unitType", unit)

    /**
     * The subtitle is "of 10" plus the unit whatever the amount, so minutes give "of 10 min", as
     * the small widget test expects.
     */
    private fun counter(title: String, amount: String, unit: String, progress: Double) = JSONObject().put("title", title)
        .put("subtitle", "of 10 $unit").put("amount", amount(amount, unit))
        .put("progressData", JSONObject().put("progress", progress).put("footerText", "Renews on the 1st").put("color", "normal"))

    /**
     * Kept as a field so that tests can change its counters in place for later requests to see.
     */
    private val mobile = JSONObject().put("msisdn", "0176 1234567").put("accountUrl", "https://app.elrefen.example/account/11")
        .put("dataCounter", counter("Data", "3.5", "GB", 0.35)).put("minuteCounter", counter("Minutes", "120", "min", 0.5))
        .put("balance", JSONObject().put("title", "Balance").put("amount", amount("12.50", "€")))

    private val data = JSONObject().put("accountWidget", JSONObject()
        .put("subscriptions", JSONObject().put("anna", JSONArray()
            .put(JSONObject().put("id", 11).put("name", "Mobile").put("description", "0176 1234567").put("possibleWidgetTypes", JSONArray().put("DATA").put("MINUTE")))
            .put(JSONObject().put("id", 12).put("name", "Tablet").put("description", "0176 7654321").put("possibleWidgetTypes", JSONArray().put("DATA")))))
        .put("info", JSONObject().put("11", mobile)
            .put("12", JSONObject().put("msisdn", "0176 7654321").put("accountUrl", "https://app.elrefen.example/account/12")
                .put("dataCounter", counter("Data", "8", "GB", 0.8)))))

    private val signedIn = SignedInApp(data)
    private val app = signedIn.app
    /**
     * This shadow creates widget ids and returns the views a provider last pushed for each one.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    init {
        AccountWidgetEndpoints(data).register(signedIn.backend)
    }

    @After
    fun close() = signedIn.close()

    private fun shown(widgetId: Int) = texts(widgets.getViewFor(widgetId))

    /**
     * Depth-first, the view itself before its children, so the RecyclerViews come back in layout
     * order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

    /** The rows of the settings screen's list of this step (the lines first, then the counters). */
    private fun rows(screen: Activity, step: Int): List<ListRowView> {
        // The list at index step belongs to that step: index 0 holds the lines, and index 1, on
        // the small widget's screen, holds the counters.
        val list = screen.window.decorView.all(RecyclerView::class.java)[step]
        // A RecyclerView adds no row views until it is measured and laid out, so it is forced to
        // 1080 by 1920 before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) as ListRowView }
    }

    /** Opens the settings screen with [intent] and taps the row titled [title] of [step] once it shows. */
    private fun <A : Activity> choose(type: Class<A>, intent: Intent, vararg titles: String): A {
        // setup takes the activity through create, start and resume so its lists begin to load.
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        titles.forEachIndexed { step, title ->
            awaitUntil { rows(screen, step).any { it.titleView.text == title } }
            rows(screen, step).single { it.titleView.text == title }.performClick()
        }
        return screen
    }

    @Test
    fun theWidgetDrawsTheChosenLinesCountersRefreshRedrawsAndATapOpensTheApp() {
        val widgetId = widgets.createWidget(AccountWidgetProvider::class.java, R.layout.account_widget_standard)
        val settings = choose(AccountWidgetSettingsActivity::class.java, GetAccountWidgetSettingsIntent(app)(widgetId), "Mobile")
        assertEquals(listOf("Mobile", "Tablet"), rows(settings, 0).map { it.titleView.text.toString() })
        // Choosing a line finishes the screen with RESULT_OK, the result a widget configuration
        // activity returns to keep its widget.
        assertTrue(settings.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)

        // The provider draws after the settings screen closes, so the test waits for the line's
        // number to appear.
        awaitUntil { "0176 1234567" in shown(widgetId) }
        assertTrue(shown(widgetId).toString(), shown(widgetId).containsAll(listOf("Data", "3.5", "GB", "Minutes", "120", "min", "Balance", "12.50 €")))

        // The widget's refresh asks the backend again.
        mobile.getJSONObject("dataCounter").getJSONObject("amount").put("amount", "2.9")
        // Data now reads 2.9 in the stub's JSON, and the reload button asks the backend again, so
        // the new figure appears.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.reload_button)!!.performClick()
        awaitUntil { "2.9" in shown(widgetId) }
        assertTrue(shown(widgetId).toString(), "2.9" in shown(widgetId))

        // A tap opens the app at the line's account page.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.main_container)!!.performClick()
        val open = shadowOf(app).nextStartedActivity
        // The tap goes through DeepLinkingActivity, with the line's accountUrl as the intent's
        // data.
        assertEquals(DeepLinkingActivity::class.java.name, open.component!!.className)
        assertEquals("https://app.elrefen.example/account/11", open.dataString)
    }

    @Test
    fun theSessionsRenewalRedrawsTheWidgetsWithTheBackendsCounters() {
        val widgetId = widgets.createWidget(AccountWidgetProvider::class.java, R.layout.account_widget_standard)
        choose(AccountWidgetSettingsActivity::class.java, GetAccountWidgetSettingsIntent(app)(widgetId), "Mobile")
        awaitUntil { "3.5" in shown(widgetId) }
        // The renewal that the app's start began is over before the backend's counters change.
        val session = app.session()
        // renewSessionInfo returns a pending handle whose isPending turns false once that renewal
        // is done.
        val started = session.renewSessionInfo(SessionOrigin.FOREGROUND)
        awaitUntil { !started.isPending }

        mobile.getJSONObject("dataCounter").getJSONObject("amount").put("amount", "1.2")
        val renewal = session.renewSessionInfo(SessionOrigin.FOREGROUND)
        awaitUntil { "1.2" in shown(widgetId) }
        assertTrue(shown(widgetId).toString(), shown(widgetId).containsAll(listOf("0176 1234567", "1.2", "GB")))
        // Waits for the second renewal to finish before the test ends and close runs.
        awaitUntil { !renewal.isPending }
    }

    @Test
    fun aFailedRequestShowsTheRetryErrorWhoseButtonRedraws() {
        val widgetId = widgets.createWidget(AccountWidgetProvider::class.java, R.layout.account_widget_standard)
        choose(AccountWidgetSettingsActivity::class.java, GetAccountWidgetSettingsIntent(app)(widgetId), "Tablet")
        awaitUntil { "0176 7654321" in shown(widgetId) }

        // Replaces the counters handler so that every request now fails with 503.
        signedIn.backend.handle("AccountWidget.1.getCountersAndBalanceWidget") { _, _ -> throw Backend.RpcError("down", 503, "Unavailable") }
        widgets.getViewFor(widgetId).findViewById<View>(R.id.reload_button)!!.performClick()
        awaitUntil { "Your account could not be loaded" in shown(widgetId) }
        // The error view replaces the counters, so the earlier 8 no longer shows.
        assertTrue(shown(widgetId).toString(), "8" !in shown(widgetId))

        // Registering the endpoints again restores the working counters handler.
        AccountWidgetEndpoints(data).register(signedIn.backend)
        widgets.getViewFor(widgetId).findViewById<View>(R.id.retryable_error_button)!!.performClick()
        awaitUntil { "8" in shown(widgetId) }
        assertTrue(shown(widgetId).toString(), shown(widgetId).containsAll(listOf("0176 7654321", "8", "GB")))
    }

    @Test
    fun theSmallWidgetsSettingsChooseTheLineAndTheCounterItShows() {
        val widgetId = widgets.createWidget(SmallAccountWidgetProvider::class.java, R.layout.small_account_widget_standard)
        // Two titles make two steps: the line is picked on the first list, then the counter on the
        // second.
        val settings = choose(SmallAccountWidgetSettingsActivity::class.java, GetSmallAccountWidgetSettingsIntent(app)(widgetId), "Mobile", "Minutes")
        assertEquals(listOf("Data", "Minutes"), rows(settings, 1).map { it.titleView.text.toString() })
        assertTrue(settings.isFinishing)

        awaitUntil { "120" in shown(widgetId) }
        assertTrue(shown(widgetId).toString(), shown(widgetId).containsAll(listOf("0176 1234567", "120", "min", "of 10 min")))
        // Only the chosen counter shows, so the minutes appear without the data amount.
        assertTrue("3.5" !in shown(widgetId))
    }
}
