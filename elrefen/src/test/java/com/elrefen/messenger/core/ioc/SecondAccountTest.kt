package com.elrefen.messenger.core.ioc

import android.widget.TextView
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.ui.activity.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import telefonica.de.blau.R

/** A second account, added while the first is signed in, and the top bar's switcher's switch between the two. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SecondAccountTest {

    private val signedIn = SignedInApp(JSONObject().put("users", JSONObject()
        .put("anna", JSONObject().put("name", "Anna").put("surname", "Berg").put("profileTitle", "Anna Berg"))))
    private val accounts = signedIn.accounts
    private val preferences = signedIn.graph.accountDependantSharedPreferencesProvider.get()

    @After
    fun tearDown() = signedIn.close()

    /** The top bar switcher's title, once it is [title]. */
    private fun switcherTitle(main: MainActivity, title: String): String {
        val switcher = main.findViewById<TextView>(R.id.account_switcher)!!
        awaitUntil { switcher.text.toString() == title }
        return switcher.text.toString()
    }

    /** Opens the top bar's switcher and taps [account]'s row: the app switches to it and starts again. */
    private fun switchTo(main: MainActivity, account: String): MainActivity {
        main.findViewById<TextView>(R.id.account_switcher)!!.performClick()
        val rows = main.userAccountSwitcherViewModel
        awaitUntil { rows.itemsViewModels.get()?.size == 3 }
        rows.onItemSelected(accounts.userAccountsSync.indexOfFirst { it.id == account })
        return signedIn.restarted().get()
    }

    @Test
    fun aSecondAccountIsAddedAndTheSwitcherSwitchesToTheFirstAndBackEachWithItsOwnData() {
        signedIn.awaitConnected()
        awaitUntil { accounts.userAccountsSync.any { it.title == "Anna Berg" } }
        preferences.edit().putString("note", "anna's").commit()

        // The switcher's "add account" opens the login, whose account the session then names.
        signedIn.signIn("bert")
        assertEquals(setOf("anna", "bert"), accounts.userAccountsSync.map { it.id }.toSet())
        assertNull(preferences.getString("note", null))
        signedIn.refuseExit()

        // The top bar shows the current account's title (bert's has none yet); its switcher switches to anna.
        val anna = switchTo(signedIn.launch().get(), "anna")
        assertEquals("anna", accounts.currentAccountIdSync.get())
        assertEquals("anna", signedIn.backend.userOf(signedIn.credentials.getAccessToken().get()))
        assertEquals("anna's", preferences.getString("note", null))
        assertEquals("Anna Berg", switcherTitle(anna, "Anna Berg"))

        switchTo(anna, "bert")
        assertEquals("bert", accounts.currentAccountIdSync.get())
        assertEquals("bert", signedIn.backend.userOf(signedIn.credentials.getAccessToken().get()))
        assertNull(preferences.getString("note", null))
    }
}
