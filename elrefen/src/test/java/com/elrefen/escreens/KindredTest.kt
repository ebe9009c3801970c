/*
 * Drives the Kindred setup and finish screens the way the app reaches them. The router, built over
 * a plain caller activity and the disabled SDK, starts each screen. The test then rebuilds the
 * started intent as a real activity through Robolectric. The signed-in app is created for each
 * test and closed after it, so the screens resolve their dependencies from its graph. Each screen
 * is built from the intent that the caller's shadow recorded last, so every navigation call must
 * come right before its activity is built.
 */
package com.elrefen.escreens

import android.app.Activity
import android.widget.Button
import com.elrefen.kindred.router.KindredRouter_Factory
import com.elrefen.kindred.sdk.DisabledKindredSdk_Factory
import com.elrefen.kindred.ui.KindredFinishActivity
import com.elrefen.kindred.ui.KindredSetupActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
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
import org.robolectric.annotation.experimental.LazyApplication
import telefonica.de.blau.R

/** The Kindred screens, opened as the Kindred router opens them and served by the app's graph on the build's disabled Kindred SDK. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KindredTest {

    /**
     * Created as a field so the app graph exists before any screen starts; the After method closes
     * it.
     */
    private val signedIn = SignedInApp()
    /**
     * A bare activity taken through its lifecycle, used only as the context the router starts
     * intents from.
     */
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val router = KindredRouter_Factory.newInstance(caller, DisabledKindredSdk_Factory.newInstance())

    @After
    fun close() = signedIn.close()

    @Test
    fun theSetupScreensButtonsGoToTheSdkAndItsCloseButtonClosesIt() {
        router.navigateToKindredSetup()
        // nextStartedActivity removes and returns the intent the router just started; building the
        // screen from it gives the screen the same extras it would get in the app.
        val screen = Robolectric.buildActivity(KindredSetupActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The disabled SDK opens neither the accessibility settings nor Kindred's home page: the screen stays.
        screen.findViewById<Button>(R.id.start_button)!!.performClick()
        screen.findViewById<Button>(R.id.more_information_button)!!.performClick()
        // Null means neither click started any activity.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        screen.findViewById<Button>(R.id.close_button)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theFinishScreenShowsWhatItsIntentSays() {
        // false asks for the failure variant: feedback type 1, the failure title and subtitle, and
        // a first button that finishes the screen.
        router.navigateToKindredFinish(false)
        val failed = Robolectric.buildActivity(KindredFinishActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val page = failed.findViewById<FeedbackScreenView>(R.id.feedback_screen)!!
        assertEquals(1, page.feedbackType)
        assertEquals("Kindred could not be set up", page.titleView.text.toString())
        assertEquals("Switch Kindred on in the accessibility settings and try again.", page.subtitleView.text.toString())
        page.firstButton.performClick()
        assertTrue(failed.isFinishing)

        // This navigation records a new intent, so the success screen is built on its own and not
        // from the failed one.
        router.navigateToKindredFinish(true)
        val done = Robolectric.buildActivity(KindredFinishActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val success = done.findViewById<FeedbackScreenView>(R.id.feedback_screen)!!
        // The success variant has feedback type 0, and its first button is labelled Close.
        assertEquals(0, success.feedbackType)
        assertEquals("Kindred is set up", success.titleView.text.toString())
        assertEquals("Close", success.firstButton.text.toString())
        success.firstButton.performClick()
        assertTrue(done.isFinishing)
    }
}
