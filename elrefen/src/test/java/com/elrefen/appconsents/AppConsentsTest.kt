/*
 * Runs the app's consent flow end to end under Robolectric: a fresh manager asks for consent, a
 * consent dialog is answered with only Firebase switched on, and the stored choices are read back.
 * Suspend calls run on the IO dispatcher while the test thread keeps idling the main looper, since
 * the dialog and its callbacks run there.
 */
package com.elrefen.appconsents

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.consents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppConsentsTest {

    private val io = CoroutineScope(Dispatchers.IO)

    /** Runs the main looper until [block] is done, since the consent screen is shown on it. */
    private fun <T> await(block: suspend () -> T): T {
        val deferred: Deferred<T> = io.async { block() }
        while (!deferred.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // getCompleted rethrows the block's exception, so a failing call fails the test here.
        return deferred.getCompleted()
    }

    @Test
    fun consentsAreGatheredStoredAndReadBack() {
        // The app's consents, which its start set up (on the SDK stand-in, one object for the whole run, reading this test's app).
        val manager: AppConsentsManager = (RuntimeEnvironment.getApplication() as MessengerApplication).consents()
        assertTrue(await { manager.shouldAskForConsents() })
        // takeIf turns false into null too, so this passes unless Firebase is already granted.
        assertEquals(null, await { manager.isFeatureConsentGranted(ConsentDependantFeature.FIREBASE).first() }
            .takeIf { it == true })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // gatherConsents suspends until the dialog is answered, so it runs in the background while
        // the loop below waits for the dialog to show.
        val gathering = io.async { manager.gatherConsents(activity) }
        while (ShadowAlertDialog.getLatestAlertDialog() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The user switches on Firebase only (the second service) and saves.
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        await { gathering.await() }

        // Saving ends the need to ask, and only the ticked service is granted.
        assertFalse(await { manager.shouldAskForConsents() })
        assertTrue(await { manager.isFeatureConsentGranted(ConsentDependantFeature.FIREBASE).first() }!!)
        assertFalse(await { manager.isFeatureConsentGranted(ConsentDependantFeature.ADJUST_ANALYTICS).first() }!!)
        assertFalse(await { manager.isFeatureConsentGranted(ConsentDependantFeature.MEDALLIA).first() }!!)
        // Once consents are stored, the controller id must differ from the string error.
        assertNotEquals("error", await { manager.getControllerId() })
    }
}
