/*
 * Exercises the eSIM flow activity and the stored flag for whether the device supports eSIM. The
 * flow is opened by running the eSIM deep link's action command and building the activity it
 * starts. Its download goes through EuiccManager, whose system controller one test replaces with a
 * dynamic proxy that records activation codes and answers the callback. Support is worked out from
 * a feature flag, the eUICC's enabled state and the server's allowance, stored by
 * SaveDeviceSupportsEsim and read back through the adapter. The last test checks that the app's
 * start stores the flag and the web user agent then reports it.
 */
package com.elrefen.features

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrefen.base.Base
import com.elrefen.base.awaitUntil
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.esim.action.OpenEsimFlowActivityActionCommand_Factory
import com.elrefen.esim.data.EsimInfoDataSource_Factory
import com.elrefen.esim.data.EsimRepository_Factory
import com.elrefen.esim.domain.GetDeviceEsimInfo
import com.elrefen.esim.domain.ReadDeviceSupportsEsimAdapter_Factory
import com.elrefen.esim.domain.SaveDeviceSupportsEsim
import com.elrefen.esim.ui.EsimFlowActivity
import com.elrefen.eweb.WebScreen
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.globalStorage
import com.elrefen.messenger.core.ioc.startWebSession
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowServiceManager
import stubs.elrefen.WebPages
import java.lang.reflect.Proxy

/** The eSIM flow, opened with the intent of the eSIM deep link's command and served by the app's graph; and the device's eSIM support, as the start keeps it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EsimTest {
    /** The server allows eSIMs on this device's model. */
    private val signedIn = SignedInApp(JSONObject().put("esimAllowedModels", JSONArray().put(Build.MODEL)))
    private val app = signedIn.app

    @After
    fun close() = signedIn.close()

    /** The flow opened as the eSIM deep link opens it. */
    private fun openFlow(): EsimFlowActivity {
        // The command starts the flow with its arguments; the intent it started is taken from the
        // app shadow and used to build the activity.
        OpenEsimFlowActivityActionCommand_Factory.newInstance(app)("0176 1234567", "LPA:1\$smdp.example\$CODE-1", "https://account.example/lines")
        return Robolectric.buildActivity(EsimFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun shown(activity: EsimFlowActivity): List<String> {
        // Idles the main looper so that posted UI updates and callbacks are done before the texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity.findViewById<android.view.View>(android.R.id.content)!!)
    }

    /** The view whose text is [text]. */
    private fun button(activity: EsimFlowActivity, text: String): View {
        // Depth-first search that returns the first TextView whose whole text matches; the
        // caller's !! fails the test when none matches.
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
        // The controller interface is a hidden platform class, so it is loaded by name and
        // implemented with a reflective proxy.
        val type = Class.forName("com.android.internal.telephony.euicc.IEuiccController")
        val controller = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "downloadSubscription" -> {
                    // The subscription is the second argument; its activation code is recorded to
                    // compare with the one the command passed.
                    downloads += (args[1] as DownloadableSubscription).encodedActivationCode!!
                    val callback = args.last() as PendingIntent
                    // The callback is posted to the main looper rather than sent at once,
                    // answering OK with an empty intent as an asynchronous system reply would.
                    Handler(Looper.getMainLooper()).post { callback.send(app, EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK, Intent()) }
                    null
                }
                "asBinder" -> Binder()
                else -> null
            }
        }
        @Suppress("UNCHECKED_CAST")
        ShadowServiceManager.addBinderService("econtroller", type as Class<out IInterface>, controller as IInterface)
        // The manager has to report the eUICC as enabled, or the download is refused, as the next
        // test shows.
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(true)

        val activity = openFlow()
        assertEquals(listOf("eSIM", "Install the eSIM of 0176 1234567",
            app.getString(telefonica.de.blau.R.string.esim_flow_content_1, app.getString(telefonica.de.blau.R.string.novum_brand_name)),
            "Install eSIM"), shown(activity))

        button(activity, "Install eSIM").performClick()
        // The download happens during the click, so the code is recorded before shown idles the
        // looper and delivers the posted callback.
        assertEquals(listOf("LPA:1\$smdp.example\$CODE-1"), downloads)
        assertEquals(listOf("Your eSIM is installed", "Your line now works on this phone.", "Back to elrefen"), shown(activity))

        button(activity, "Back to elrefen").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The lines page opens as the app opens its links: no deep link of the app, so in its web view.
        val reload = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, reload.component?.className)
        // The lines URL is looked for in the value of every extra, so the test does not rely on
        // the extra's key.
        assertTrue(reload.extras!!.keySet().any { reload.extras!!.get(it).toString().contains("https://account.example/lines") })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDownloadTheSystemRefusesShowsTheErrorAndTryAgainStartsOver() {
        // Robolectric's eUICC manager is off, so the system refuses the download with an error result.
        val activity = openFlow()
        button(activity, "Install eSIM").performClick()
        assertEquals(listOf("The eSIM could not be installed", "Something went wrong. Please try again.", "Try again"), shown(activity))

        button(activity, "Try again").performClick()
        assertEquals("Install eSIM", shown(activity).last())
        // Try again returns to the install step in the same activity and starts nothing new.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theDeviceCountsAsEsimCapableOnlyWhenTheFeatureTheEuiccAndTheServerAllowIt() {
        val euicc = shadowOf(app.getSystemService(EuiccManager::class.java))
        val base = Base()
        // A repository with its own preferences and a data source on an unconfined dispatcher, so
        // each save has finished by the time its call returns.
        val repository = EsimRepository_Factory.newInstance(
            SharedPreferencesKeyValueStorage(base.deferredFactory, MoshiJson(Moshi.Builder().build()),
                app.getSharedPreferences("esim", Context.MODE_PRIVATE), base.dispatcher),
            EsimInfoDataSource_Factory.newInstance(app, Dispatchers.Unconfined)
        )
        val serverAsked = mutableListOf<Boolean>()
        // Runs one save with the given feature flag and server allowance, logging each server
        // query in serverAsked, then returns the stored flag.
        fun supported(featureOn: Boolean, serverAllows: Boolean): Boolean {
            SaveDeviceSupportsEsim(CancellableScope(Dispatchers.Unconfined),
                GetDeviceEsimInfo({ featureOn }, { serverAsked += serverAllows; serverAllows }, repository), repository)()
            return ReadDeviceSupportsEsimAdapter_Factory.newInstance(repository)()
        }

        euicc.setIsEnabled(true)
        assertTrue(supported(featureOn = true, serverAllows = true))
        // Each case overwrites the stored flag, so a false after a true shows that the save also
        // writes false.
        assertFalse(supported(featureOn = true, serverAllows = false))
        assertFalse(supported(featureOn = false, serverAllows = true))
        euicc.setIsEnabled(false)
        assertFalse(supported(featureOn = true, serverAllows = true))
        // The server is asked only when the feature is on and the eUICC is there.
        assertEquals(listOf(true, false), serverAsked)
    }

    @Test
    @Config(application = EsimCapableDevice::class)
    fun theStartKeepsTheDevicesSupportAndTheWebPagesUserAgentReportsIt() {
        // Reads the flag from the app's global storage, where the app's start saves it.
        val stored = ReadDeviceSupportsEsimAdapter_Factory.newInstance(EsimRepository_Factory.newInstance(app.globalStorage(),
            EsimInfoDataSource_Factory.newInstance(app, Dispatchers.IO)))
        // The start saves in the background, so the test waits for the flag to become true.
        awaitUntil { stored() }
        assertTrue(stored())

        val pages = WebPages(mapOf("account" to "<h1>Your account</h1>")).register(signedIn.backend)
        // The session is started after the pages are registered, so the screen's request reaches
        // them.
        signedIn.startWebSession("127.0.0.1")
        val web = WebScreen(signedIn)
        web.load(web.open(web.url("account")))
        assertTrue(pages.userAgents.single(), pages.userAgents.single().endsWith(" ESIM/true"))
    }

    /** The app started on a device with an eUICC. */
    class EsimCapableDevice : MessengerApplication() {
        override fun onCreate() {
            // The eUICC is enabled before super.onCreate, so the start's support check already
            // sees it.
            shadowOf(getSystemService(EuiccManager::class.java)).setIsEnabled(true)
            super.onCreate()
        }
    }
}
