/*
 * Starts the app as consented to Firebase, with the FirebaseProject Analytics shadow recording the
 * collection flag and the user properties. It waits for collection to turn on and for a
 * session-data broadcast to set user_logged=true. It then toggles item 1 in the consent dialog and
 * saves with the neutral button. Finally it checks that collection turns off and that a later
 * broadcast adds no user property within about 300 ms.
 */
package com.elrefen.statistics

import android.app.AlertDialog
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrefen.appconsents.ui.AppConsentsActivity
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.SignedInPushTest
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
import org.robolectric.shadows.ShadowAlertDialog

/** The analytics follow the user's Firebase consent from the app's start on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = SignedInPushTest.ConsentedToFirebase::class,
    shadows = [FirebaseProject.Analytics::class])
class AnalyticsConsentTest {
    /**
     * FirebaseProject keeps its state outside this instance, so it is reset here before the app
     * starts; collecting stays null until the app sets it.
     */
    init {
        FirebaseProject.collecting = null
        FirebaseProject.userProperties.clear()
    }

    private val signedIn = SignedInApp()

    @After
    fun close() = signedIn.close()

    /** The session's data renewed, as the session's profile task tells it. */
    private fun renewSessionData() =
        LocalBroadcastManager.getInstance(signedIn.app).sendBroadcast(Intent("com.elrefen.messenger.action.session_data_renewed"))

    @Test
    fun withFirebaseConsentTheStartTurnsCollectionAndUserPropertiesOnAndWithdrawingItOnTheConsentScreenTurnsThemOff() {
        awaitUntil { FirebaseProject.collecting == true }
        renewSessionData()
        awaitUntil { "user_logged=true" in FirebaseProject.userProperties }
        assertTrue("user_logged=true" in FirebaseProject.userProperties)

        // The user switches Firebase off on the consent screen and saves.
        Robolectric.buildActivity(AppConsentsActivity::class.java).setup()
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Clicking item 1 toggles the choice that the test expects to switch Firebase off; the
        // neutral button then saves it.
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        awaitUntil { FirebaseProject.collecting == false }
        assertEquals(false, FirebaseProject.collecting)

        // Cleared first, so any property found afterwards came from this broadcast.
        FirebaseProject.userProperties.clear()
        renewSessionData()
        // awaitUntil serves here as a plain 300 ms wait, which gives the receiver time to add
        // properties if it still would.
        val end = System.currentTimeMillis() + 300
        awaitUntil { System.currentTimeMillis() > end }
        assertEquals(emptyList<String>(), FirebaseProject.userProperties)
    }
}
