package com.elrefen.messenger

import android.content.Intent
import com.elrefen.features.texts
import com.elrefen.messenger.core.ioc.SignedInApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The README's start command: the app from its launcher, with the stand-in backend running and the
 * account "anna" signed in, prints the texts of the screen it lands on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShowElrefenLauncher {

    private val signedIn = SignedInApp()

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun show() {
        val main = signedIn.launch().get()
        val next: Intent? = shadowOf(main).nextStartedActivity
        val shown = if (next == null) main else Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        println("Screen: " + shown.javaClass.simpleName)
        texts(shown.window.decorView).forEach(::println)
    }
}
