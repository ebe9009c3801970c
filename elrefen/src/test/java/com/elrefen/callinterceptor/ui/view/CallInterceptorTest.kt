package com.elrefen.callinterceptor.ui.view

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.base.awaitUntil
import com.elrefen.callinterceptor.data.CallInterceptorRepository_Factory
import com.elrefen.callinterceptor.data.CallInterceptorStorage
import com.elrefen.callinterceptor.data.api.CallInterceptorApiClient_Factory
import com.elrefen.callinterceptor.domain.usecase.GetCallInterceptorConfigOffline
import com.elrefen.callinterceptor.domain.usecase.GetDevice
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorCachedConfigValid
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorEnabledByBuildConfig_Factory
import com.elrefen.callinterceptor.domain.usecase.IsCallInterceptorEnabledOffline
import com.elrefen.callinterceptor.domain.usecase.RefreshCallInterceptorConfig
import com.elrefen.callinterceptor.ui.presenter.CallInterceptorPresenter
import com.elrefen.econsent.SignedInApi
import com.elrefen.esettings.injectScreenParts
import com.elrefen.ioc.Injector
import com.elrefen.messenger.util.SystemUtils
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.CallInterceptorAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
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
import stubs.elrefen.SettingsEndpoints
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class CallInterceptorTest {

    private fun option(title: String, url: String) = JSONObject().put("title", title).put("url", url)

    private val api = SignedInApi(JSONObject())
    private val endpoints = SettingsEndpoints(JSONObject().put("callInterceptor", JSONObject()
        .put("loggedInConfig", JSONArray().put(JSONObject()
            .put("title", "Skip the queue").put("description", "Most requests are done in the app.")
            .put("forNumber", "+49176123").put("callNumberLabel", "Call the hotline")
            .put("supportOptions", JSONArray().put(option("Check my bill", "elrefen://bills")).put(option("Top up", "elrefen://topup")))
            .put("alternativeOptions", JSONArray().put(option("Chat with us", "elrefen://chat")))))
        .put("visualizationRestrictions", JSONObject().put("timeFrame", 86_400_000L).put("maxTimesDismissed", 3).put("enabled", true))))
        .register(api.backend)

    private val storage = CallInterceptorStorage(api.storage("call_interceptor"))
    private val repository = CallInterceptorRepository_Factory.newInstance(
        CallInterceptorApiClient_Factory.newInstance(api.client), storage, api.base.deferredFactory)
    private val buildConfig = IsCallInterceptorEnabledByBuildConfig_Factory.newInstance()
    private val refresh = RefreshCallInterceptorConfig(repository, GetDevice(SystemUtils(api.base.app, DeviceName_Factory.newInstance())),
        { true }, buildConfig, IsCallInterceptorCachedConfigValid(repository, TimeProvider()))
    private val recorder = AnalyticsEventsRecorder()
    private val tracker = CallInterceptorAnalyticsTracker(FakeAnalyticsTracker(recorder))

    @After
    fun tearDown() = api.close()

    /** The screen's component, as the app graph builds it. */
    private val component = object : Injector<CallInterceptorActivity> {
        override fun inject(target: CallInterceptorActivity) {
            target.injectScreenParts()
            CallInterceptorActivity_MembersInjector.injectCallInterceptorPresenter(target, CallInterceptorPresenter(
                api.base.app, GetCallInterceptorConfigOffline(repository, refresh, { true }, IsCallInterceptorEnabledOffline(repository, buildConfig)),
                storage, tracker, TimeProvider()))
            CallInterceptorActivity_MembersInjector.injectFeedbackProvider(target, FeedbackProvider(target))
            CallInterceptorActivity_MembersInjector.injectTracker(target, tracker)
            CallInterceptorActivity_MembersInjector.injectAlternativeOptionRenderer(target, CallInterceptorAlternativeOptionRenderer(target))
        }
    }

    private fun open(number: String): CallInterceptorActivity {
        val intent = Intent(api.base.app, CallInterceptorActivity::class.java).putExtra("intercepted_phone_number_key", number)
        val controller = Robolectric.buildActivity(CallInterceptorActivity::class.java, intent)
        controller.get().injector = component
        return controller.setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aHotlineNumberGetsTheSelfServiceChoicesOfTheConfigAndAChoiceOpensIt() {
        Thread { refresh() }.apply { start(); join() }
        assertTrue(api.backend.calls.contains("CallInterceptor.1.getConfig"))

        val activity = open("+49176123")
        assertEquals("Skip the queue", activity.findViewById<TextView>(R.id.call_interceptor_title_textview)!!.text.toString())
        assertEquals("Most requests are done in the app.", activity.findViewById<TextView>(R.id.call_interceptor_description_textview)!!.text.toString())
        assertEquals("Call the hotline", activity.findViewById<Button>(R.id.call_interceptor_screen_proceed_with_call_button)!!.text.toString())
        val options = activity.findViewById<RecyclerView>(R.id.call_interceptor_options_recyclerview)!!
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Check my bill", "Top up"), texts(options))
        assertEquals(listOf("Chat with us"), texts(activity.findViewById<LinearLayout>(R.id.call_interceptor_screen_buttons_container)!!))

        options.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("elrefen://topup", opened.dataString)
        assertTrue(activity.isFinishing)
        assertEquals(0, storage.getCallInterceptorDismissedCounter())
    }

    @Test
    fun aNumberWithoutChoicesGoesOnToTheCallAndClosingWithoutAChoiceCountsAsDismissed() {
        Thread { refresh() }.apply { start(); join() }

        val other = open("+4930999")
        val dialled = shadowOf(other).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dialled.action)
        assertEquals("tel:%2B4930999", dialled.dataString)
        assertTrue(other.isFinishing)

        val hotline = open("+49176123")
        hotline.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, storage.getCallInterceptorDismissedCounter())
    }
}
