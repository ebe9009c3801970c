/*
 * Starts a signed-in app and checks three session effects against its backend: the renewal's
 * backend calls, removal of the account on a local account-deleted broadcast, and removal of the
 * backend session when the application terminates.
 */
package com.elrefen.messenger.login

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The session the app's start starts: its renewal when the app comes to the foreground, the account the backend deletes, and the app's end. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionTest {

    private val signedIn = SignedInApp()

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun comingToTheForegroundRenewsTheSessionWithItsRenewalTasks() {
        signedIn.awaitConnected()

        // The renewal's tasks: the application config and the user's profile data, from the backend.
        awaitUntil { "Config.1.getApplicationConfig" in signedIn.backend.calls && "User.3.getUsersData" in signedIn.backend.calls }
        // The call list is the failure message, so a missing call shows what was called instead.
        assertTrue(signedIn.backend.calls.toString(), "Config.1.getApplicationConfig" in signedIn.backend.calls)
        assertTrue(signedIn.backend.calls.toString(), "User.3.getUsersData" in signedIn.backend.calls)
    }

    @Test
    fun anAccountDeletedBroadcastRemovesTheAccount() {
        signedIn.awaitConnected()

        // Sent through the local broadcast manager, so only receivers registered with it inside
        // the app see it.
        LocalBroadcastManager.getInstance(signedIn.app).sendBroadcast(Intent("com.elrefen.messenger.action.account_deleted"))

        // The removal is asynchronous, so the test waits until the account ID and the login
        // credentials are both gone.
        awaitUntil { !signedIn.accounts.currentAccountIdSync.isPresent && !signedIn.credentials.canLogin() }
        assertFalse(signedIn.accounts.currentAccountIdSync.isPresent)
        assertFalse(signedIn.credentials.canLogin())
    }

    @Test
    fun theAppsEndClosesItsHighway() {
        signedIn.awaitConnected()
        // The backend session belonging to the signed-in user, captured before the app ends.
        val session = signedIn.backend.sessions.first { it.userId == signedIn.user }

        signedIn.app.onTerminate()

        awaitUntil { session !in signedIn.backend.sessions }
        assertFalse(session in signedIn.backend.sessions)
    }
}
