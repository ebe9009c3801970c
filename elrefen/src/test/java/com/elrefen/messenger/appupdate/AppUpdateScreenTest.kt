package com.elrefen.messenger.appupdate

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.util.BuildConfigWrapper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import telefonica.de.blau.R

/** The app's "new version" dialog on a resumed screen, and the update screen its "Update" opens, served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppUpdateScreenTest {

    private val version = BuildConfigWrapper().versionCode

    private lateinit var signedIn: SignedInApp

    @After
    fun tearDown() = signedIn.close()

    /** Signs in with the backend offering a newer version than the app's, whose minimum is [minimum]. */
    private fun signIn(minimum: Int) {
        signedIn = SignedInApp(JSONObject().put("appUpdate", JSONObject()
            .put("latestVersionCode", version + 10).put("minimumVersionCode", minimum).put("url", "https://store.example/app")))
    }

    /** The update dialog's "Update" on a resumed screen, then the screen it opens. */
    private fun updateScreen(): AppUpdateActivity {
        // The app's lifecycle callbacks check for an update on each resumed screen.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AppUpdateActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AppUpdateActivity::class.java, intent).setup().get()
    }

    private fun AppUpdateActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun updateOpensTheUpdateScreenWhichSendsTheUserToTheStore() {
        signIn(minimum = version - 5)
        val screen = updateScreen()
        assertEquals("New version available", screen.text(R.id.app_update_title))
        assertEquals("A new version of the app is ready. Update now?", screen.text(R.id.app_update_message))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.app_update_close)!!.visibility)

        screen.findViewById<View>(R.id.app_update_button)!!.performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://store.example/app", store.dataString)

        screen.findViewById<View>(R.id.app_update_close)!!.performClick()
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun aForcedUpdateCanOnlyBeInstalled() {
        signIn(minimum = version + 5)
        val screen = updateScreen()
        awaitUntil { screen.text(R.id.app_update_message).startsWith("This version") }
        assertEquals("This version of the app is no longer supported. Please update to go on.", screen.text(R.id.app_update_message))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.app_update_close)!!.visibility)
        @Suppress("DEPRECATION") screen.onBackPressed()
        assertEquals(false, screen.isFinishing)
    }

    @Test
    fun aScreenResumedUnderItsUpdateDialogShowsNoSecondOne() {
        signIn(minimum = version - 5)
        val home = Robolectric.buildActivity(Activity::class.java).setup()
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Something covers the screen for a moment; the screen comes back with its dialog still up, and checks again.
        home.pause().resume()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }
}
