/*
 * Checks what the lifecycle callbacks do to AppConsentsActivity, with the application loaded
 * lazily so each test sets up its SignedInApp before the app starts. With an empty user, the
 * screen finishes and starts MainActivity, whose creation in turn starts LoginStartActivity.
 * Removing the current account while the screen is open finishes it for MainActivity. A touch
 * flagged as obscured produces no click, while an unflagged one does.
 */
package com.elrefen.start

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Button
import com.elrefen.appconsents.ui.AppConsentsActivity
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.statistics.analytics.LogoutReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** What the app's activity lifecycle callbacks, registered at its start, do to any of its screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScreenCallbacksTest {

    /**
     * lateinit because each test builds its SignedInApp with its own arguments before opening a
     * screen.
     */
    private lateinit var signedIn: SignedInApp

    @After
    fun tearDown() = signedIn.close()

    /** A screen of the app's own kind (BaseActivity). */
    private fun openScreen() = Robolectric.buildActivity(AppConsentsActivity::class.java).setup().get()

    @Test
    fun aScreenThatNeedsAnAccountOpenedWithNoneGoesThroughTheMainScreenToTheLoginStart() {
        // With user "" the screen is already finishing after setup, and the intent it started is
        // read back.
        signedIn = SignedInApp(user = "")
        val screen = openScreen()
        assertTrue(screen.isFinishing)
        val restart = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // MainActivity is created from the restart intent itself, so any extras on that intent
        // reach it; create alone is enough for it to start the login start screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).create().get()
        assertEquals(LoginStartActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theAccountRemovedWhileAScreenIsOpenClosesItForTheMainScreen() {
        signedIn = SignedInApp()
        val screen = openScreen()
        assertFalse(screen.isFinishing)
        // The screen may finish after this call returns, so the test waits for it before
        // asserting.
        signedIn.accounts.removeCurrentAccountAndNotifyIfNoMoreAccountsAvailable(LogoutReason.ACCOUNT_DELETED)
        awaitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aScreensViewsRefuseTouchesWhileAnotherWindowCoversThem() {
        signedIn = SignedInApp()
        val screen = openScreen()
        var clicks = 0
        // A plain Button with a click counter is added in a 200x200 box; idling the main looper
        // lets layout run, so getLocationInWindow gives its placed position.
        val button = Button(screen).apply { setOnClickListener { clicks++ } }
        screen.addContentView(button, ViewGroup.LayoutParams(200, 200))
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also(button::getLocationInWindow)

        fun tap(flags: Int) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val time = SystemClock.uptimeMillis()
            // Offsetting by 100 in both directions taps the middle of the 200x200 box.
            val coords = MotionEvent.PointerCoords().apply { x = at[0] + 100f; y = at[1] + 100f }
            val properties = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER }
            // Down and up carry the same flags: with FLAG_WINDOW_IS_OBSCURED no click arrives, and
            // with flags 0 the same pair clicks once.
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1, arrayOf(properties), arrayOf(coords),
                0, 0, 1f, 1f, 0, 0, 0, flags))
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(MotionEvent.FLAG_WINDOW_IS_OBSCURED)
        assertEquals(0, clicks)
        tap(0)
        assertEquals(1, clicks)
    }
}
