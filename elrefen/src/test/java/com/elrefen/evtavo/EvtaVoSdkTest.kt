package com.elrefen.evtavo

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.elrefen.base.awaitUntil
import com.elrefen.evtavo.v2.ui.SpeedTestPermissionsRequesterActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.SignedInPushTest
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

import stubs.measure.Loopback
import stubs.measure.MeasureServer
import stubs.measure.SpeedTestServer

/**
 * The measurement SDK as the app's start starts it (the injector's EvtaVo and EvtaVoV2), and its flows
 * as the app's links open them, with location granted (the SDK's location requests run then).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = EvtaVoSdkTest.MeasuredApp::class)
class EvtaVoSdkTest {
    private val signedIn = SignedInApp()
    private val app = signedIn.app
    private val measure = MeasuredApp.measure
    private val speed = MeasuredApp.speed

    @After
    fun stop() {
        signedIn.close()
        measure.close()
        speed.close()
    }

    /** Opens [link] as the system opens it, on the app's deep-link screen, and gives what it opened. */
    private fun open(link: String): Intent =
        shadowOf(Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()).nextStartedActivity

    @Test
    fun theAppsStartStartsTheSdk_andItsLinksRunItsFlows() {
        awaitUntil { HDMeasure.getConfig()?.testServers != null }
        assertTrue(HDMeasure.getConfig()?.testServers != null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE)

        // the live check finds the place typed in and shows its status and coverage
        val liveCheck = Robolectric.buildActivity(StatusCheckActivity::class.java, open("https://app.elrefen.example/livecheck")).setup().get()
        val check = liveCheck.fragment as StatusCheckFragment
        check.binding.searchInput.setText("Alexanderplatz")
        check.binding.startLiveCheck.performClick()
        awaitUntil { check.binding.coverageContainer.childCount > 0 }
        assertEquals("No known problems", check.binding.statusHeading.text.toString())
        assertEquals(1, check.binding.coverageContainer.childCount)

        // the coverage screen comes up around the map, which stays empty here
        val coverage = Robolectric.buildActivity(CoverageActivity::class.java, open("https://app.elrefen.example/networkcoverage")).setup().get()
        assertTrue((coverage.fragment as CoverageFragment).binding.root.isShown)

        // the speed test's link, with its permissions granted, runs it on the server of the config and shows what it measured
        Robolectric.buildActivity(SpeedTestPermissionsRequesterActivity::class.java, open("https://app.elrefen.example/speedtest")).setup()
        val speedTest: FragmentActivity = Robolectric.buildActivity(SpeedTestActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun shown(id: Int) = speedTest.findViewById<TextView>(id)!!.text.toString()
        fun run() {
            speedTest.findViewById<TextView>(R.id.startStop)!!.performClick()
            assertEquals(app.getString(R.string.hd_stop), shown(R.id.startStop))
            awaitUntil { shown(R.id.startStop) == app.getString(R.string.hd_start) }
        }
        run()
        assertTrue(shown(R.id.download).matches(Regex("Download: [1-9]\\d* kbps")))
        assertTrue(shown(R.id.upload), shown(R.id.upload).matches(Regex("Upload: [1-9]\\d* kbps")))
        assertTrue(shown(R.id.ping), shown(R.id.ping).matches(Regex("Ping: \\d+ ms")))
        awaitUntil { measure.received("results").isNotEmpty() }
        assertTrue(measure.received("results").isNotEmpty())

        // with the speed-test server down, the SDK's own failure text
        speed.close()
        run()
        assertTrue(shown(R.id.download), shown(R.id.download).contains(app.getString(R.string.hd_checkFailed)))
    }

    /**
     * The app, started with the SDK's stand-ins running: the keys the app's build puts in the manifest,
     * and the SDK's debug setting pointing it at the stand-ins; the user consented to Firebase on an earlier start.
     */
    class MeasuredApp : SignedInPushTest.ConsentedToFirebase() {
        override fun onCreate() {
            Loopback.trust()
            // the SDK keeps its config throttle for the process; start from none, as the app's process does
            ConfigHandler.lastUpdateTime = 0
            // the app signs in with the SDK's own account settings
            measure = MeasureServer(getString(R.string.hd_customer_id), getString(R.string.hd_password), getString(R.string.hd_application_id))
            speed = SpeedTestServer(7)
            // its first sign-in goes to its built-in domain, which here is the stand-in's
            HDAuthenticate(getString(R.string.hd_customer_id), getString(R.string.hd_password),
                getString(R.string.hd_application_id), measure.url(), this, getString(R.string.app_name), "1.0")
            val info = shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo!!
            (info.metaData ?: Bundle().also { info.metaData = it }).apply {
                putString("com.dranenor.speedtest.sdk.API_KEY", "key")
                putString("com.dranenor.speedtest.sdk.CONFIG", speed.url())
                putString("com.here.sdk.access_key_id", "id")
                putString("com.here.sdk.access_key_secret", "secret")
            }
            PreferenceHelper.getPreferenceEditor(this).putString(getString(R.string.sb_devServer), measure.url()).commit()
            measure.measConfig = "{\"test_servers\":[{\"server\":\"127.0.0.1\",\"test_url\":\"${speed.url()}/\",\"tests_available\":[" +
                listOf("ping", "httptimeget", "httptimeput").joinToString(",") {
                    "{\"test_type\":\"$it\",\"url\":\"${speed.url()}/upload\",\"duration\":1,\"repeat\":2,\"size_kb\":300}"
                } + "]}]}"
            measure.signInConfiguration = "{\"coverage_layers\":[{\"name\":\"4G\",\"api_index\":2,\"bar_description\":[\"none\",\"weak\",\"good\"]}]}"
            measure.places["Alexanderplatz, Berlin"] = doubleArrayOf(52.5219, 13.4132)
            measure.coverage[2] = 2
            super.onCreate()
        }

        companion object {
            lateinit var measure: MeasureServer
            lateinit var speed: SpeedTestServer
        }
    }
}
