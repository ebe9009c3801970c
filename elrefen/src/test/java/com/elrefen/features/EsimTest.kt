package com.elrefen.features

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.telephony.euicc.DownloadableSubscription
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.telephony.euicc.EuiccManager
import com.elrefen.core.util.ResourceProvider
import com.elrefen.esim.action.OpenEsimFlowActivityActionCommand_Factory
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.esim.data.EsimInfoDataSource_Factory
import com.elrefen.esim.data.EsimRepository_Factory
import com.elrefen.esim.domain.ErrorOnEsimActivationFlow_Factory
import com.elrefen.esim.domain.GetDeviceEsimInfo
import com.elrefen.esim.domain.ReadDeviceSupportsEsimAdapter_Factory
import com.elrefen.esim.domain.SaveDeviceSupportsEsim
import com.elrefen.json.MoshiJson
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.squareup.moshi.Moshi
import com.elrefen.esim.domain.EsimActivationFlowBL
import com.elrefen.esim.domain.EsimActivationFlowBL_Factory
import com.elrefen.esim.domain.FinishEsimActivationFlow_Factory
import com.elrefen.esim.domain.GetEsimActivationFlowOverridedResult_Factory
import com.elrefen.esim.domain.GetEsimActivationFlowState_Factory
import com.elrefen.esim.domain.InitIfNeededEsimActivationFlow_Factory
import com.elrefen.esim.domain.RestartEsimActivationFlow_Factory
import com.elrefen.esim.domain.StartDownloadingEsimActivationFlow_Factory
import com.elrefen.esim.system.DownloadEsimSubscription
import com.elrefen.esim.system.DownloadEsimSubscription_Factory
import com.elrefen.esim.system.IsASamsungDevice_Factory
import com.elrefen.esim.system.StartResolvableErrorActivity_Factory
import com.elrefen.esim.ui.EsimFlowActivity
import com.elrefen.esim.ui.EsimFlowActivity_MembersInjector
import com.elrefen.esim.ui.EsimFlowContentRenderer_Factory
import com.elrefen.esim.ui.EsimFlowFeedbackRenderer_Factory
import com.elrefen.esim.ui.EsimFlowViewModel_Provider_Factory
import com.elrefen.esim.ui.EsimFlowView_Factory
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.EsimAnalyticsTracker
import com.elrefen.statistics.analytics.EsimDevelopmentAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.storage.tweaks.domain.TweakChange
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.storage.tweaks.storage.SharedPreferencesBasedTweakStorage
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher
import com.elrefen.base.Base
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class EsimTest {
    private val app = RuntimeEnvironment.getApplication()
    private val base = Base()
    private val events = AnalyticsEventsRecorder()
    private val tracker = FakeAnalyticsTracker(events)
    private val screens = ScreenLog()
    private val reloaded = mutableListOf<String>()

    private val bl: EsimActivationFlowBL = EsimActivationFlowBL_Factory.newInstance(
        Dispatchers.Main,
        GetEsimActivationFlowOverridedResult_Factory.newInstance(tweaks()),
        DownloadEsimSubscription_Factory.newInstance(app, EsimDevelopmentAnalyticsTracker(tracker))
    )

    private fun tweaks(): TweakRepository {
        val preferences = app.getSharedPreferences("tweaks", Context.MODE_PRIVATE)
        return TweakRepository(SharedPreferencesBasedTweakStorage(preferences, base.deferredFactory), preferences,
            object : TweakStatusDispatcher {
                override fun notifyChange(tweakChange: TweakChange) = Unit
            })
    }

    /** The flow opened as the eSIM deep link opens it, its screen built as the app's graph builds it. */
    private fun openFlow(): EsimFlowActivity {
        OpenEsimFlowActivityActionCommand_Factory.newInstance(app)("0176 1234567", "LPA:1\$smdp.example\$CODE-1", "https://account.example/lines")
        val intent = shadowOf(app).nextStartedActivity
        return open(EsimFlowActivity::class.java, intent, screens) { activity ->
            val resources = ResourceProvider(activity)
            val viewModels = EsimFlowViewModel_Provider_Factory.newInstance(
                screens, resources,
                GetEsimActivationFlowState_Factory.newInstance(bl),
                InitIfNeededEsimActivationFlow_Factory.newInstance(bl),
                FinishEsimActivationFlow_Factory.newInstance(bl) { url -> reloaded += url },
                RestartEsimActivationFlow_Factory.newInstance(bl),
                StartDownloadingEsimActivationFlow_Factory.newInstance(bl),
                ErrorOnEsimActivationFlow_Factory.newInstance(bl),
                EsimAnalyticsTracker(tracker),
                IsASamsungDevice_Factory.newInstance()
            )
            EsimFlowActivity_MembersInjector.injectEsimFlowView(activity, EsimFlowView_Factory.newInstance(
                viewModels, EsimFlowFeedbackRenderer_Factory.newInstance(), EsimFlowContentRenderer_Factory.newInstance(),
                FeedbackProvider(activity), StartResolvableErrorActivity_Factory.newInstance(activity, bl), resources
            ))
        }.get()
    }

    private fun shown(activity: EsimFlowActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity.findViewById<android.view.View>(android.R.id.content)!!)
    }

    /** The views whose text is [text]. */
    private fun button(activity: EsimFlowActivity, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.findViewById<View>(android.R.id.content)!!)!!
    }

    @Test
    fun theFlowDownloadsAndActivatesTheProfileThenOpensTheLinesPage() {
        // The system's eUICC controller downloads the profile and answers the app's callback intent.
        val downloads = mutableListOf<String>()
        val type = Class.forName("com.android.internal.telephony.euicc.IEuiccController")
        val controller = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "downloadSubscription" -> {
                    downloads += (args[1] as DownloadableSubscription).encodedActivationCode!!
                    val callback = args.last() as PendingIntent
                    Handler(Looper.getMainLooper()).post { callback.send(app, EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK, Intent()) }
                    null
                }
                "asBinder" -> Binder()
                else -> null
            }
        }
        @Suppress("UNCHECKED_CAST")
        ShadowServiceManager.addBinderService("econtroller", type as Class<out IInterface>, controller as IInterface)
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(true)

        val activity = openFlow()
        assertEquals(listOf("eSIM", "Install the eSIM of 0176 1234567",
            "elrefen downloads your eSIM profile to this phone and switches to it. Keep the phone online until it is done.",
            "Install eSIM"), shown(activity))

        button(activity, "Install eSIM").performClick()
        assertEquals(listOf("LPA:1\$smdp.example\$CODE-1"), downloads)
        assertEquals(listOf("Your eSIM is installed", "Your line now works on this phone.", "Back to elrefen"), shown(activity))
        assertTrue(events.events.single().second.containsValue("esim_activation_success"))

        button(activity, "Back to elrefen").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://account.example/lines"), reloaded)
        assertTrue(activity.isFinishing)
        assertEquals(listOf("esim/install", "esim/install/success"), screens.names.distinct())
    }

    @Test
    fun aDownloadTheSystemRefusesShowsTheErrorAndTryAgainStartsOver() {
        // Robolectric's eUICC manager is off, so the system refuses the download with an error result.
        val activity = openFlow()
        button(activity, "Install eSIM").performClick()
        assertEquals(listOf("The eSIM could not be installed", "Something went wrong. Please try again.", "Try again"), shown(activity))
        assertEquals("esim/install/error/2-0", screens.names.last())

        button(activity, "Try again").performClick()
        assertEquals("Install eSIM", shown(activity).last())
        assertTrue(reloaded.isEmpty())
    }

    @Test
    fun theDeviceCountsAsEsimCapableOnlyWhenTheFeatureTheEuiccAndTheServerAllowIt() {
        val euicc = shadowOf(app.getSystemService(EuiccManager::class.java))
        val repository = EsimRepository_Factory.newInstance(
            SharedPreferencesKeyValueStorage(base.deferredFactory, MoshiJson(Moshi.Builder().build()),
                app.getSharedPreferences("esim", Context.MODE_PRIVATE), base.dispatcher),
            EsimInfoDataSource_Factory.newInstance(app, Dispatchers.Unconfined)
        )
        val serverAsked = mutableListOf<Boolean>()
        fun supported(featureOn: Boolean, serverAllows: Boolean): Boolean {
            SaveDeviceSupportsEsim(CancellableScope(Dispatchers.Unconfined),
                GetDeviceEsimInfo({ featureOn }, { serverAsked += serverAllows; serverAllows }, repository), repository)()
            return ReadDeviceSupportsEsimAdapter_Factory.newInstance(repository)()
        }

        euicc.setIsEnabled(true)
        assertTrue(supported(featureOn = true, serverAllows = true))
        assertFalse(supported(featureOn = true, serverAllows = false))
        assertFalse(supported(featureOn = false, serverAllows = true))
        euicc.setIsEnabled(false)
        assertFalse(supported(featureOn = true, serverAllows = true))
        // The server is asked only when the feature is on and the eUICC is there.
        assertEquals(listOf(true, false), serverAsked)
    }
}
