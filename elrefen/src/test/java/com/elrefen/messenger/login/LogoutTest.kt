package com.elrefen.messenger.login

import com.elrefen.base.await
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.multiaccount.usecase.ioc.RemoveAccountInteractor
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
}
