/*
 * Drives the login flow on the app from the manifest. SignedInApp builds it with no user and a
 * backend whose maintenance config is off, and `openId` registers one account and the links the
 * start screen shows. `start()` launches MainActivity, follows its intent to LoginStartActivity
 * and waits until the login actions are ready. `openLoginPage()` then taps the login button and
 * builds OpenIdConnectActivity from the app's next started intent. The login tests submit
 * credentials with `signedIn.submit`, hand the redirect to the page's web view client, and follow
 * each started intent through the progress, start and main screens. Other tests cover a failing
 * config, a failing session step, a wrong password, the root warning, the start animation, the
 * toolbar and user agent, and a legal link.
 */
package com.elrefen.start

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebSettings
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.elrefen.base.awaitUntil
import com.elrefen.features.texts
import com.elrefen.ioc.Injector
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.globalStorage
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectProgressActivity
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.ui.activity.WebViewNonAuthenticatedActivity
import com.elrefen.ui.common.component.bottombar.BottomNavigationBar
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBuild
import constants.StorageKeys
import stubs.elrefen.Backend
import stubs.elrefen.OpenIdLogin
import telefonica.de.blau.R

/** A web tab of the backend's bottom navigation bar; [landing] is the tab the main screen lands on. */
fun webTab(id: String, landing: Boolean) = JSONObject()
    .put("id", id).put("isLanding", landing).put("screenName", "$id-screen")
    .put("functionality", JSONObject().put("*type", "AppTabsAgent.1.WebFunctionality").put("url", "https://web.example/$id"))
    .put("deeplinks", JSONArray())
    .put("topNavBar", JSONObject().put("title", id.uppercase()).put("rightActions", JSONArray()))
    .put("bottomNavBar", JSONObject().put("title", JSONObject().put("text", id.uppercase()).put("showText", true)).put("icon", "ICON_HOME"))

/**
 * The login screens, from the start screen that the app, opened from its launcher with no account,
 * routes to, through the login page (the test plays the browser on the stand-in's page) to the
 * stored account and the main screen: all on the app's own graph and API client.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginScreensTest {

    // The backend's maintenance answer: maintenanceEnabled false, polling baseDelay 1 with
    // variableDelay 0, and no per-section entries.
    private val maintenance = JSONObject()
        .put("general", JSONObject().put("maintenanceEnabled", false)
            .put("pollingConfig", JSONObject().put("baseDelay", 1).put("variableDelay", 0)))
        .put("sections", JSONObject())

    /** The app from the manifest, on the stand-in backend, with no account signed in. */
    private val signedIn = SignedInApp(JSONObject().put("maintenance", maintenance), user = "")
    // The app, its backend, its accounts and its sessions all come from one SignedInApp, closed
    // after each test.
    private val app = signedIn.app
    private val backend = signedIn.backend
    // Registers the account "bert" with password "pass-1". The links give the start screen its
    // "Terms and conditions" link (tocUrl), its sign-up link and one legal link titled "Imprint".
    private val openId = backend.openIdLogin.apply {
        account("bert", "pass-1")
        links = JSONObject().put("tocUrl", "https://elrefen.example/toc").put("signUpUrl", "https://elrefen.example/signup")
            .put("legalLinks", JSONArray().put(JSONObject().put("title", "Imprint").put("link", "https://elrefen.example/imprint")))
    }

    // Closes the app and backend after each test, so none keeps another's handlers or accounts.
    @After
    fun tearDown() = signedIn.close()

    // Runs every task queued on the main looper, which the screens use to post state changes.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // `setup()` takes the activity through create, start, resume and visible before it is
    // returned.
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

    /** The app opened from its launcher routes to its start screen: that screen, once its login config is in. */
    private fun start(): LoginStartActivity {
        // With no account, MainActivity hands over at once; the test follows only the intent it
        // started.
        val main = signedIn.launch().get()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginStartActivity::class.java.name, intent.component!!.className)
        val screen = open(LoginStartActivity::class.java, intent)
        // Idles on each poll, because the ready flag is set from work posted to the main thread.
        awaitUntil { idle(); screen.viewModel.areLoginActionsReady.get() }
        // One more idle, so UI updates posted after the flag flipped also run.
        idle()
        return screen
    }

    /** One tap on the login button: the app opens its login page. */
    private fun openLoginPage(start: LoginStartActivity): OpenIdConnectActivity {
        // The login tap starts the page. Its intent is taken from the application's shadow, where
        // the start is recorded.
        start.binding.secondaryButton.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OpenIdConnectActivity::class.java.name, intent.component!!.className)
        return open(OpenIdConnectActivity::class.java, intent)
    }

    // Probes item slots 0 to 9 and skips empty ones, so bars with up to ten items are read in
    // order.
    private fun labels(bar: BottomNavigationBar) = (0..9).mapNotNull { bar.getItemViewAt(it) }
        .map { it.findViewById<TextView>(R.id.bottom_navigation_bar_item_label)!!.text.toString() }

    @Test
    fun aFirstStartWithNoAccountShowsTheStartScreenWithItsConfigsLinksAndOneTapOpensTheLoginPage() {
        val screen = start()
        val shown = texts(screen.window.decorView)
        // The shown texts come from the start screen's own strings and from the links set above.
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome to elrefen", "Log in", "Sign up", "Terms and conditions", "Imprint")))
        // The start screen's pager has three pages.
        assertEquals(3, screen.binding.viewPager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.binding.secondaryButton.visibility)
        openLoginPage(screen)
    }

    @Test
    fun aLoginConfigThatFailedAtTheStartAndLoadsOnTheLoginTapShowsNoErrorAndTheLinksHideMeanwhile() {
        // The unauthenticated config call fails with a 500, so the start screen's first load
        // fails.
        backend.handle("LoginAuthAgent.1.getLoginConfig", authenticated = false) { _, _ -> throw Backend.RpcError("internal", 500, "Config service down") }
        // Opens the start screen without waiting for ready, since the failed config never gets
        // there.
        val screen = open(LoginStartActivity::class.java, shadowOf(signedIn.launch().get()).nextStartedActivity)
        // Failure mode must be on and loading over before the link visibility is read.
        awaitUntil { idle(); screen.viewModel.isInLoginFailureMode.get() && !screen.viewModel.isLoading.get() }
        // The legal links hide while the config is missing.
        assertEquals(View.INVISIBLE, screen.viewModel.legalLinksVisibility.get())

        // The service is back: the login tap loads the config, and nothing reports an error.
        OpenIdLogin(backend)
        // The same tap that opens the login normally now reloads the config first.
        screen.binding.secondaryButton.performClick()
        awaitUntil { idle(); screen.viewModel.areLoginActionsReady.get() }
        idle()
        // The config loads, so no "Login not possible" dialog was shown.
        assertTrue(ShadowDialog.getShownDialogs().none { "Login not possible" in texts(it.window!!.decorView) })
    }

    @Test
    fun theStartScreenShowsTheAnimationThatTheAppsStartLoaded() {
        var loaded: LottieComposition? = null
        // The listener is added before the start screen exists, so it sees the composition that
        // the app's start loaded.
        app.lottieAnimationsLoader.get(R.raw.start_screen_lottie)!!.addListener { loaded = it }
        val image = start().binding.secondaryImage
        awaitUntil { idle(); loaded != null && image.drawable is LottieDrawable }
        // The same composition instance is shown, not one loaded again.
        assertSame(loaded, (image.drawable as LottieDrawable).composition)
    }

    @Test
    fun aRootedDeviceGetsTheStartScreensWarning() {
        // An ANDROID_ID is set first.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Build tags that contain test-keys.
        ShadowBuild.setTags("release-keys,test-keys")
        start()
        // Looks for a platform AlertDialog titled "Rooted device" among all dialogs shown.
        assertTrue(ShadowDialog.getShownDialogs().any { it is android.app.AlertDialog && shadowOf(it).title.toString() == "Rooted device" })
    }

    @Test
    fun aKnownAccountLogsInTheCodeIsExchangedForItsTokenAndTheSessionLandsItOnTheMainScreenWithItsTabs() {
        // Two web tabs; "home" is the landing tab.
        backend.handle("AppTabsAgent.1.getTabs") { _, _ -> JSONObject().put("tabs", JSONArray().put(webTab("home", true)).put(webTab("bills", false))) }
        val page = openLoginPage(start())
        // Posts the credentials to the login page. A correct login answers with a redirect in its
        // Location header; `use` closes the response.
        val redirect = signedIn.submit(page, "bert", "pass-1").use { it.header("Location")!! }
        // The web view client takes over the redirect instead of loading it, which starts the
        // progress screen.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, redirect))

        val progress = shadowOf(app).nextStartedActivity
        assertEquals(OpenIdConnectProgressActivity::class.java.name, progress.component!!.className)
        val progressScreen = open(OpenIdConnectProgressActivity::class.java, progress)
        // The progress screen exchanged the login's code through openIdConnectLogin.
        assertTrue(backend.calls.contains("LoginAuthAgent.1.openIdConnectLogin"))

        // The login's session step names the account, and the login goes back to the start screen,
        // which goes on to the main screen.
        awaitUntil { idle(); shadowOf(app).peekNextStartedActivity() != null }
        // The progress screen goes back to the start screen and not straight to the main screen.
        val back = shadowOf(app).nextStartedActivity
        assertEquals(LoginStartActivity::class.java.name, back.component!!.className)
        // The progress screen showed the session step's steps, up to its last.
        idle()
        // The last step's description stays shown.
        assertEquals("App is starting up", progressScreen.requireViewById<TextView>(R.id.open_id_connect_progress_description).text.toString())
        // The account is stored and current.
        assertEquals("bert", signedIn.accounts.currentAccountIdSync.orElse(null))
        // Session info was requested for "bert".
        assertTrue(signedIn.sessions.sessionInfoRequests.any { it.first == "bert" })
        // Opening the start screen again, now with an account, starts MainActivity.
        open(LoginStartActivity::class.java, back)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)

        val main = open(MainActivity::class.java, home)
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        // The bar fills asynchronously; the test waits until its first item is selected.
        awaitUntil { idle(); (0..9).mapNotNull { bar.getItemViewAt(it) }.firstOrNull()?.isSelected == true }
        // One item per backend tab, labelled with its bottom-bar title.
        assertEquals(listOf("HOME", "BILLS"), labels(bar))
        assertTrue(bar.getItemViewAt(0)!!.isSelected)
        // Only the "home" fragment is visible in the main container, since "home" is the landing
        // tab.
        assertEquals(listOf("home"), main.supportFragmentManager.fragments
            .filter { it.id == R.id.fragment_container_main_activity && !it.isHidden }.map { it.tag })
    }

    @Test
    fun aLoginWhoseSessionStepFailsShowsItsErrorOnTheMainThread() {
        // Session info fails with a 500 after the code exchange.
        backend.handle("Auth.3.getSessionInfo") { _, _ -> throw Backend.RpcError("internal", 500, "Session service down") }
        val page = openLoginPage(start())
        val redirect = signedIn.submit(page, "bert", "pass-1").use { it.header("Location")!! }
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, redirect))
        // The progress screen runs the session step, which fails.
        open(OpenIdConnectProgressActivity::class.java, shadowOf(app).nextStartedActivity)

        // The error dialog comes on the main thread, once the session step has failed.
        val error = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        // Waits for a showing AlertDialog, idling so the main-thread post can run.
        awaitUntil { idle(); error() != null }
        val dialog = error()!!
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Login error", "Something went wrong. Please try again later.")))
        // Nothing was started, so the user stays on the error.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Seen: the button's answer closes the dialog (whose dismissal answers nothing more).
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the click's posted work before the dialog is checked.
        idle()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aWrongPasswordShowsThePagesErrorAndStoresNothing() {
        val page = openLoginPage(start())
        // A wrong password gets the page back with no redirect.
        signedIn.submit(page, "bert", "wrong").use {
            assertNull(it.header("Location"))
            // The page's body carries the login's wrong-password message.
            assertTrue(it.body!!.string().contains(openId.wrongPasswordError))
        }
        idle()
        // No screen was started.
        assertNull(shadowOf(app).nextStartedActivity)
        // No account was stored.
        assertTrue(signedIn.accounts.userAccountsSync.isEmpty())
    }

    @Test
    fun theLoginPageShowsItsTitleAndProgressInItsToolbarWhileItLoadsAndKeepsTheWebViewsOwnUserAgent() {
        val page = openLoginPage(start())
        val toolbar = page.findViewById<Toolbar>(R.id.open_id_connect_toolbar)!!
        val progress = page.findViewById<ProgressBar>(R.id.open_id_connect_toolbar_progress)!!
        // The toolbar's progress bar is shown while the page loads.
        assertEquals(View.VISIBLE, progress.visibility)
        // The chrome client's progress reaches the toolbar's progress bar, and the received title
        // reaches the toolbar's title.
        page.webChromeClient.onProgressChanged(page.webView, 60)
        page.webChromeClient.onReceivedTitle(page.webView, "Log in to elrefen")
        assertEquals(60, progress.progress)
        assertEquals("Log in to elrefen", toolbar.title.toString())
        // Once the page finishes loading, the progress bar is gone.
        page.webViewClient.onPageFinished(page.webView, shadowOf(page.webView).lastLoadedUrl)
        assertEquals(View.GONE, progress.visibility)

        // The web view's own user agent is kept, and the page gets it with the app's decorations.
        val original = WebSettings.getDefaultUserAgent(app)
        // The web view's default user agent is kept in global storage.
        assertEquals(original, (app as MessengerApplication).globalStorage().getString(StorageKeys.ORIGINAL_WEBVIEW_USER_AGENT))
        val userAgent = page.webView.settings.userAgentString
        // The page's user agent starts with the default one and then adds the app's brand and
        // theme tokens.
        assertTrue(userAgent, userAgent.startsWith("$original ExampleBrand/") && userAgent.contains("NovumUITheme/standard"))
    }

    @Test
    fun aLegalLinkTheStartScreenOpensGoesThroughTheAppsLinksToItsWebView() {
        // Built without `setup()`, so no lifecycle callback runs; the members are injected by hand
        // from the app's component instead.
        val screen = Robolectric.buildActivity(LoginStartActivity::class.java).get()
        @Suppress("UNCHECKED_CAST")
        (screen.buildInjectionComponent((app as MessengerApplication).injectionComponent) as Injector<LoginStartActivity>).inject(screen)
        // Opens the legal link through the screen's navigator.
        screen.loginNavigator.openLink("https://elrefen.example/imprint")

        // The link opens the app's unauthenticated web view screen.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewNonAuthenticatedActivity::class.java.name, page.component!!.className)
        // The URL travels in one of the intent's extras.
        assertTrue(page.extras!!.keySet().any { page.extras!!.get(it).toString().contains("https://elrefen.example/imprint") })
    }
}
