/*
 * Drives logouts through a signed-in app. The last account is removed directly with the
 * interactor. Then, with two accounts, the settings' logout confirmation is clicked and the
 * restarted activity is checked. Both tests wait for the connection first, and the second also
 * waits until the first account is listed before signing in the second.
 */
package com.elrefen.messenger.login

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.settingsNavigator
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.multiaccount.usecase.ioc.RemoveAccountInteractor
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.statistics.analytics.LogoutReason
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import telefonica.de.blau.R

/**
 * The logout, as the app's graph runs it (LogoutBL behind the multi-account repository): of the last account, to the
 * login start; of one of two, through the app's restart to the other's main screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LogoutTest {

    /**
     * The users JSON gives anna the profile title "Anna Berg", which the account switcher and its
     * items are later checked for.
     */
    private val signedIn = SignedInApp(JSONObject().put("users", JSONObject()
        .put("anna", JSONObject().put("name", "Anna").put("surname", "Berg").put("profileTitle", "Anna Berg"))))

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun loggingOutOfTheLastAccountUnsetsItAndTheLauncherReturnsToTheLoginStart() {
        signedIn.awaitConnected()

        // Removes the current account for a user-made logout and blocks until its promise settles.
        val logout = RemoveAccountInteractor(signedIn.accounts).execute(LogoutReason.USER_INTERACTION).await()

        assertTrue(logout.isResolved)
        assertFalse(signedIn.accounts.currentAccountIdSync.isPresent)
        assertFalse(signedIn.credentials.canLogin())
        // The launcher intent starts MainActivity as a fresh launch would. With no account left,
        // it finishes at once and starts the login start.
        val launcher = signedIn.app.packageManager.getLaunchIntentForPackage(signedIn.app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).create().get()
        assertTrue(main.isFinishing)
        assertEquals(LoginStartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggingOutOfOneOfTwoAccountsRestartsTheAppOnTheOthersMainScreenWithoutTheLoggedOutOne() {
        signedIn.awaitConnected()
        // Anna's account must be listed before Bert signs in, so two accounts exist when the
        // logout runs.
        awaitUntil { signedIn.accounts.userAccountsSync.any { it.title == "Anna Berg" } }
        signedIn.signIn("bert")
        signedIn.refuseExit()
        val main = signedIn.launch().get()

        // The settings' logout row asks first; its logout button removes the current account.
        signedIn.app.settingsNavigator(main).toLogout()
        // The confirmation is shown through the main looper, so the looper is idled before the
        // dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The logout restarts the app, and this is the activity it restarts into.
        val other = signedIn.restarted().get()
        assertFalse(other.isFinishing)
        assertEquals("anna", signedIn.accounts.currentAccountIdSync.orElse(null))
        // The kept access token is one the backend maps to anna, so the credentials moved to the
        // remaining account.
        assertEquals("anna", signedIn.backend.userOf(signedIn.credentials.getAccessToken().get()))

        // The other account's main screen, whose switcher shows it and no longer the logged-out one.
        val switcher = other.findViewById<TextView>(R.id.account_switcher)!!
        // The switcher's title updates asynchronously, so it is awaited before the assertion.
        awaitUntil { switcher.text.toString() == "Anna Berg" }
        assertEquals("Anna Berg", switcher.text.toString())
        // Only Anna and the add entry are left, in that order.
        assertEquals(listOf("Anna Berg", "Add account"), other.userAccountSwitcherViewModel.itemsViewModels.get()!!.map { it.title })
    }
}
