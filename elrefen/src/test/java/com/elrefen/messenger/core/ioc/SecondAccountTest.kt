package com.elrefen.messenger.core.ioc

import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.multiaccount.usecase.ioc.SwitchAccountInteractor
import com.elrefen.statistics.analytics.LogoutReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A second account, added while the first is signed in, and the account switcher's switch between the two. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SecondAccountTest {

    private val signedIn = SignedInApp()
    private val accounts = signedIn.accounts
    private val preferences = signedIn.graph.accountDependantSharedPreferencesProvider.get()

    @After
    fun tearDown() = signedIn.close()

    @Test
    fun aSecondAccountIsAddedAndSwitchingBetweenTheTwoShowsEachItsOwnData() {
        signedIn.awaitConnected()
        preferences.edit().putString("note", "anna's").commit()

        // The switcher's "add account" opens the login, whose account the session then names.
        signedIn.signIn("bert")
        awaitUntil { accounts.userAccountsSync.size == 2 }
        assertEquals(setOf("anna", "bert"), accounts.userAccountsSync.map { it.id }.toSet())
        assertEquals("bert", signedIn.backend.userOf(signedIn.credentials.getAccessToken().get()))
        assertNull(preferences.getString("note", null))

        // The switcher's tap on the other account.
        val switchAccount = SwitchAccountInteractor(accounts)
        assertTrue(switchAccount.execute("anna", LogoutReason.USER_INTERACTION).await().isResolved)
        assertEquals("anna", accounts.currentAccountIdSync.get())
        assertEquals("anna", signedIn.backend.userOf(signedIn.credentials.getAccessToken().get()))
        assertEquals("anna's", preferences.getString("note", null))

        assertTrue(switchAccount.execute("bert", LogoutReason.USER_INTERACTION).await().isResolved)
        assertEquals("bert", accounts.currentAccountIdSync.get())
        assertEquals("bert", signedIn.backend.userOf(signedIn.credentials.getAccessToken().get()))
        assertNull(preferences.getString("note", null))
    }
}
