/*
 * Launches the main screen on a SignedInApp with its default stored account. It checks that the
 * screen stays open and starts no other activity, and that once connected, the current account id
 * reads anna.
 */
package com.elrefen.start

import com.elrefen.messenger.core.ioc.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The app started again from its launcher with the account the login stored. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoredAccountStartTest {

    private val signedIn = SignedInApp()

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun withAStoredAccountTheLauncherStaysOnTheMainScreenConnectedAsThatAccount() {
        val main = signedIn.launch().get()

        assertFalse(main.isFinishing)
        assertNull(shadowOf(main).nextStartedActivity)
        // The account id is read only after the connection is reported, so it reflects the
        // connected account.
        signedIn.awaitConnected()
        assertEquals("anna", signedIn.accounts.currentAccountIdSync.get())
    }
}
