package com.elrefen.messenger.login

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.settingsNavigator
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.multiaccount.usecase.ioc.RemoveAccountInteractor
import com.elrefen.messenger.multiaccount.usecase.ioc.SwitchAccountInteractor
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
import org.robolectric.shadows.ShadowDialog

/** The logout, as the app's graph runs it (LogoutBL behind the multi-account repository). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LogoutTest {

    private val signedIn = SignedInApp()

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun loggingOutOfTheLastAccountUnsetsItAndTheLauncherReturnsToTheLoginStart() {
        signedIn.awaitConnected()

        val logout = RemoveAccountInteractor(signedIn.accounts).execute(LogoutReason.USER_INTERACTION).await()

        assertTrue(logout.isResolved)
        assertFalse(signedIn.accounts.currentAccountIdSync.isPresent)
        assertFalse(signedIn.credentials.canLogin())
        val launcher = signedIn.app.packageManager.getLaunchIntentForPackage(signedIn.app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).create().get()
        assertTrue(main.isFinishing)
        assertEquals(LoginStartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggingOutOfOneOfTwoAccountsWithTheConfirmationKeepsTheOther() {
        signedIn.awaitConnected()
        signedIn.signIn("bert")
        val main = signedIn.launch().get()
        while (shadowOf(main).nextStartedActivity != null) Unit

        // The settings' logout row asks first; its logout button removes the current account.
        signedIn.app.settingsNavigator(main).toLogout()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertFalse(signedIn.accounts.currentAccountIdSync.isPresent)
        val back = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        assertTrue(back.getBooleanExtra("extra_account_switched", false))

        // The other account stays, with its credentials.
        assertTrue(signedIn.accounts.userAccountsSync.any { it.id == "anna" })
        assertTrue(SwitchAccountInteractor(signedIn.accounts).execute("anna", LogoutReason.USER_INTERACTION).await().isResolved)
        assertEquals("anna", signedIn.accounts.currentAccountIdSync.get())
        assertEquals("anna", signedIn.backend.userOf(signedIn.credentials.getAccessToken().get()))
    }
}
