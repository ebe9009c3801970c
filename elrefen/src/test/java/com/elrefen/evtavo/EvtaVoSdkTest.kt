package com.elrefen.evtavo

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.elrefen.base.awaitUntil
import com.elrefen.evtavo.v2.sdk.EnabledEvtaVoV2Sdk_Factory
import com.elrefen.evtavo.v2.sdk.EvtaVoNavigator_Factory
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.R
import com.evtavo.hdmeasure.config.ConfigHandler
import com.evtavo.hdmeasure.helpers.PreferenceHelper
import com.evtavo.hdmobile.activities.CoverageActivity
import com.evtavo.hdmobile.activities.SpeedTestActivity
import com.evtavo.hdmobile.activities.StatusCheckActivity
import com.evtavo.hdmobile.fragments.CoverageFragment
import com.evtavo.hdmobile.fragments.StatusCheckFragment

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.measure.Loopback
import stubs.measure.MeasureServer
import stubs.measure.SpeedTestServer

/** The measurement SDK as the app builds it: its start, the deep-link paths it takes, and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class EvtaVoSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    // the app signs in with the SDK's own account settings
    private val measure = MeasureServer(app.getString(R.string.hd_customer_id), app.getString(R.string.hd_password), app.getString(R.string.hd_application_id))
    private val speed = SpeedTestServer(7)

    @After
    fun stop() {
        measure.close()
        speed.close()
    }

    @Test
    fun initStartsTheSdk_itsPathsAreTaken_andItsFlowsOpenTheSdkScreens() {
        Loopback.trust()
        // the SDK keeps its config throttle for the process; start from none, as the app's process does
        ConfigHandler.lastUpdateTime = 0
        // its first sign-in goes to its built-in domain, which here is the stand-in's
        HDAuthenticate(app.getString(R.string.hd_customer_id), app.getString(R.string.hd_password),
            app.getString(R.string.hd_application_id), measure.url(), app, app.getString(R.string.app_name), "1.0")
        // the keys the app's build puts in the manifest; the SDK's debug setting points it at the stand-ins
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        (info.metaData ?: Bundle().also { info.metaData = it }).apply {
            putString("com.dranenor.speedtest.sdk.API_KEY", "key")
            putString("com.dranenor.speedtest.sdk.CONFIG", speed.url())
            putString("com.here.sdk.access_key_id", "id")
            putString("com.here.sdk.access_key_secret", "secret")
        }
        PreferenceHelper.getPreferenceEditor(app).putString(app.getString(R.string.sb_devServer), measure.url()).commit()
        measure.measConfig = "{\"test_servers\":[{\"server\":\"127.0.0.1\",\"test_url\":\"${speed.url()}/\",\"tests_available\":[" +
            listOf("ping", "httptimeget", "httptimeput").joinToString(",") {
                "{\"test_type\":\"$it\",\"url\":\"${speed.url()}/upload\",\"duration\":1,\"repeat\":2,\"size_kb\":300}"
            } + "]}]}"
        measure.signInConfiguration = "{\"coverage_layers\":[{\"name\":\"4G\",\"api_index\":2,\"bar_description\":[\"none\",\"weak\",\"good\"]}]}"
        measure.places["Alexanderplatz, Berlin"] = doubleArrayOf(52.5219, 13.4132)
        measure.coverage[2] = 2

        val sdk = EnabledEvtaVoV2Sdk_Factory.create({ app }, { EvtaVoNavigator_Factory.create().get() }).get()
        sdk.init()
        awaitUntil { HDMeasure.getConfig()?.testServers != null }
        assertTrue(HDMeasure.getConfig()?.testServers != null)

        assertTrue(sdk.shouldInterceptSpeedTestDeepLink("/speedtest") && sdk.shouldInterceptLiveCheckDeepLink("/livecheck/"))
        assertFalse(sdk.shouldInterceptSpeedTestDeepLink("/speedtest/results"))

        // the live check finds the place typed in and shows its status and coverage
        sdk.openLiveCheckFlow(app)
        val liveCheck = Robolectric.buildActivity(StatusCheckActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val check = liveCheck.fragment as StatusCheckFragment
        check.binding.searchInput.setText("Alexanderplatz")
        check.binding.startLiveCheck.performClick()
        awaitUntil { check.binding.coverageContainer.childCount > 0 }
        assertEquals("No known problems", check.binding.statusHeading.text.toString())
        assertEquals(1, check.binding.coverageContainer.childCount)

        // the coverage screen comes up around the map, which stays empty here
        sdk.openNetworkCoverageFlow(app)
        val coverage = Robolectric.buildActivity(CoverageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue((coverage.fragment as CoverageFragment).binding.root.isShown)

        // the speed test runs on the server of the config and shows what it measured
        sdk.openSpeedTestFlow(app)
        val speedTest: FragmentActivity = Robolectric.buildActivity(SpeedTestActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        speedTest.findViewById<TextView>(R.id.startStop)!!.performClick()
        assertEquals(app.getString(R.string.hd_stop), speedTest.findViewById<TextView>(R.id.startStop)!!.text.toString())
        awaitUntil { speedTest.findViewById<TextView>(R.id.startStop)!!.text.toString() == app.getString(R.string.hd_start) }
        assertTrue(speedTest.findViewById<TextView>(R.id.download)!!.text.matches(Regex("Download: [1-9]\\d* kbps")))
        awaitUntil { measure.received("results").isNotEmpty() }
        assertTrue(measure.received("results").isNotEmpty())
    }
}
