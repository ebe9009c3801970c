package com.elrefen.messenger

import android.content.Intent
import com.elrefen.base.awaitUntil
import com.elrefen.evtavo.EvtaVoSdkTest
import com.elrefen.features.texts
import com.elrefen.messenger.core.ioc.SignedInApp
import com.evtavo.hdmeasure.HDMeasure
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The README's start command: the app from its launcher, with the stand-in backend and the measurement
 * SDK's stand-ins running (EvtaVoSdkTest's MeasuredApp, with the user's Firebase consent) and the account "anna"
 * signed in, prints the texts of the screen it lands on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = EvtaVoSdkTest.MeasuredApp::class)
class ShowElrefenLauncher {

    private val signedIn = SignedInApp()

    @After
    fun tearDown() {
        signedIn.close()
        EvtaVoSdkTest.MeasuredApp.measure.close()
        EvtaVoSdkTest.MeasuredApp.speed.close()
    }

    @Test
    fun show() {
        val main = signedIn.launch().get()
        val next: Intent? = shadowOf(main).nextStartedActivity
        val shown = if (next == null) main else Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        println("Screen: " + shown.javaClass.simpleName)
        texts(shown.window.decorView).forEach(::println)
        // the start's SDK sign-in and config request end on the stand-in before it stops
        awaitUntil { HDMeasure.getConfig()?.testServers != null }
        assertTrue(HDMeasure.getConfig()?.testServers != null)
    }
}
