/*
 * Checks the call interceptor screen against a config served by a settings stub registered on the
 * signed-in app's backend. The config has one entry for "+49176123" with two support options and
 * one alternative option, plus display limits. Each test first runs `refresh` on its own thread
 * and joins it, so the config is stored before a screen opens. Screens are built with the
 * intercepted number as an extra. The storage's dismissal counter then tells whether leaving the
 * screen counted as a dismissal.
 */
package com.elrefen.messenger.core.ioc

import android.content.Intent
import com.elrefen.callinterceptor.ui.view.CallInterceptorActivity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.callinterceptor.domain.usecase.GetDevice
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorCachedConfigValid
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorEnabledByBuildConfig_Factory
import com.elrefen.callinterceptor.domain.usecase.RefreshCallInterceptorConfig
import com.elrefen.messenger.util.SystemUtils
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.elrefen.messenger.util.TimeProvider
import com.jaredrummler.android.device.DeviceName_Factory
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
import stubs.elrefen.SettingsEndpoints
import telefonica.de.blau.R

/** The call interceptor screen, served by the signed-in app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CallInterceptorTest {

    /**
     * Builds one option's JSON with its title and its link.
     */
    private fun option(title: String, url: String) = JSONObject().put("title", title).put("url", url)

    private val signedIn = SignedInApp()
    /**
     * The display limits allow a timeFrame of 86,400,000 ms (24 hours) and at most 3 dismissals,
     * with the feature enabled.
     */
    private val endpoints = SettingsEndpoints(JSONObject().put("callInterceptor", JSONObject()
        .put("loggedInConfig", JSONArray().put(JSONObject()
            .put("title", "Skip the queue").put("description", "Most requests are done in the app.")
            .put("forNumber", "+49176123").put("callNumberLabel", "Call the hotline")
            .put("supportOptions", JSONArray().put(option("Check my bill", "elrefen://bills")).put(option("Top up", "elrefen://topup")))
            .put("alternativeOptions", JSONArray().put(option("Chat with us", "elrefen://chat")))))
        .put("visualizationRestrictions", JSONObject().put("timeFrame", 86_400_000L).put("maxTimesDismissed", 3).put("enabled", true))))
        .register(signedIn.backend)

    /** The app's own call interceptor config, and its refresh from the backend. */
    private val storage = signedIn.graph.callInterceptorStorageProvider.get()
    /**
     * The screen is served by the app's graph, so the stored config and the dismissal counter are
     * read from the graph's own storage and repository.
     */
    private val repository = signedIn.graph.callInterceptorRepositoryProvider.get()
    /**
     * Built by hand around the graph's repository, so the config it fetches lands where the screen
     * reads it. The lambda passed here always returns true.
     */
    private val refresh = RefreshCallInterceptorConfig(repository, GetDevice(SystemUtils(signedIn.app, DeviceName_Factory.newInstance())),
        { true }, IsCallInterceptorEnabledByBuildConfig_Factory.newInstance(), IsCallInterceptorCachedConfigValid(repository, TimeProvider()))

    @After
    fun tearDown() = signedIn.close()

    /** The screen the app opens for an intercepted call, served by the app's graph. */
    private fun open(number: String): CallInterceptorActivity {
        // The screen reads the intercepted number from this extra.
        val intent = Intent(signedIn.app, CallInterceptorActivity::class.java).putExtra("intercepted_phone_number_key", number)
        return Robolectric.buildActivity(CallInterceptorActivity::class.java, intent).setup().get()
    }

    /**
     * Collects texts depth-first through the view tree. A Button is a TextView, so button labels
     * are included, and views that are neither give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aHotlineNumberGetsTheSelfServiceChoicesOfTheConfigAndAChoiceOpensIt() {
        // join() waits for the refresh to end, so the stored config and the backend's call log are
        // complete before the checks.
        Thread { refresh() }.apply { start(); join() }
        // The backend records each method called on it, so this shows the config was fetched from
        // the stub.
        assertTrue(signedIn.backend.calls.contains("CallInterceptor.1.getConfig"))

        val activity = open("+49176123")
        assertEquals("Skip the queue", activity.findViewById<TextView>(R.id.call_interceptor_title_textview)!!.text.toString())
        assertEquals("Most requests are done in the app.", activity.findViewById<TextView>(R.id.call_interceptor_description_textview)!!.text.toString())
        assertEquals("Call the hotline", activity.findViewById<Button>(R.id.call_interceptor_screen_proceed_with_call_button)!!.text.toString())
        val options = activity.findViewById<RecyclerView>(R.id.call_interceptor_options_recyclerview)!!
        // A RecyclerView creates its item views only once it is measured and laid out. Exact
        // 1080×1920 specs give it room for both options, so texts and getChildAt see them.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Check my bill", "Top up"), texts(options))
        assertEquals(listOf("Chat with us"), texts(activity.findViewById<LinearLayout>(R.id.call_interceptor_screen_buttons_container)!!))

        options.getChildAt(1).performClick()
        // The option's link opens as the app opens its links: no screen of the app takes it, so its web view does.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        // The extra's key is not known here, so each extra is checked for the link's "topup".
        assertTrue(opened.extras!!.keySet().any { opened.extras!!.get(it).toString().contains("topup") })
        assertTrue(activity.isFinishing)
        // Picking an option closes the screen without counting it as a dismissal.
        assertEquals(0, storage.getCallInterceptorDismissedCounter())
    }

    @Test
    fun aNumberWithoutChoicesGoesOnToTheCallAndClosingWithoutAChoiceCountsAsDismissed() {
        Thread { refresh() }.apply { start(); join() }

        // This number has no config entry, so the screen hands the call straight to the dialler
        // and finishes.
        val other = open("+4930999")
        val dialled = shadowOf(other).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dialled.action)
        // The "+" of the number is encoded as %2B in the tel: URI.
        assertEquals("tel:%2B4930999", dialled.dataString)
        assertTrue(other.isFinishing)

        val hotline = open("+49176123")
        // Leaving by back without a choice raises the dismissal counter from 0 to 1.
        hotline.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, storage.getCallInterceptorDismissedCounter())
    }
}
