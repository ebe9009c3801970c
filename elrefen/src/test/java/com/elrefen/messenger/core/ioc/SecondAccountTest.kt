package com.elrefen.messenger.core.ioc

import android.app.Activity
import android.widget.TextView
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectProgressActivity
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.start.webTab
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import telefonica.de.blau.R

/** A second account, added through the top bar's switcher's login while the first is signed in, and the switcher's switch between the two. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SecondAccountTest {

    private val signedIn = SignedInApp(JSONObject().put("users", JSONObject()
        .put("anna", JSONObject().put("name", "Anna").put("surname", "Berg").put("profileTitle", "Anna Berg"))))
    private val accounts = signedIn.accounts
    private val preferences = signedIn.graph.accountDependantSharedPreferencesProvider.get()

    init {
        signedIn.backend.openIdLogin.account("bert", "pass-1")
        signedIn.backend.handle("AppTabsAgent.1.getTabs") { _, _ -> JSONObject().put("tabs", JSONArray().put(webTab("home", true))) }
    }

    @After
    fun tearDown() = signedIn.close()

    /** The top bar switcher's title, once it is [title]. */
    private fun switcherTitle(main: MainActivity, title: String): String {
        val switcher = main.findViewById<TextView>(R.id.account_switcher)!!
        awaitUntil { switcher.text.toString() == title }
        return switcher.text.toString()
    }

    /** The screen the app opens next, of [type], once it is opened. */
    private fun <A : Activity> next(type: Class<A>): A {
        awaitUntil { shadowOf(signedIn.app).peekNextStartedActivity() != null }
        val intent = shadowOf(signedIn.app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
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

        // The switcher's 'Add account' opens the login in its mode; bert logs in on its page and the progress screen,
        // once the session has named him, goes on to the main screen.
        val first = signedIn.launch().get()
        first.findViewById<TextView>(R.id.account_switcher)!!.performClick()
        awaitUntil { first.userAccountSwitcherViewModel.itemsViewModels.get()?.size == 2 }
        first.userAccountSwitcherViewModel.onItemSelected(1)
        assertEquals(LoginMode.ADD_ACCOUNT, next(LoginLoaderActivity::class.java).intent.getSerializableExtra("loginMode"))
        val page = next(OpenIdConnectActivity::class.java)
        val redirect = signedIn.submit(page, "bert", "pass-1").use { it.header("Location")!! }
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, redirect))
        next(OpenIdConnectProgressActivity::class.java)
        val main = next(MainActivity::class.java)
        assertEquals("bert", accounts.currentAccountIdSync.get())
        assertEquals(setOf("anna", "bert"), accounts.userAccountsSync.map { it.id }.toSet())
        assertNull(preferences.getString("note", null))
        signedIn.refuseExit()

        // The top bar shows the current account's title (bert's has none yet); its switcher switches to anna.
        val anna = switchTo(main, "anna")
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
