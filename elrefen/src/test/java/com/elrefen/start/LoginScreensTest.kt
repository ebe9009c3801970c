package com.elrefen.start

import com.elrefen.messenger.core.ioc.consents
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.elrefen.base.awaitUntil
import com.elrefen.core.adapter.commons.CloseAllActivitiesAndShowMaintenanceMode
import com.elrefen.econsent.SignedInApi
import com.elrefen.features.ScreenLog
import com.elrefen.features.injectBase
import com.elrefen.features.texts
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.config.AllowAllCerts
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.maintenance.adapter.HasLoggedAccount as MaintenanceHasLoggedAccount
import com.elrefen.maintenance.data.MaintenanceRepository
import com.elrefen.maintenance.data.api.MaintenanceApiClient
import com.elrefen.maintenance.data.storage.MaintenanceStorage
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo_Factory
import com.elrefen.maintenance.domain.GetMaintenanceInfoSync_Factory
import com.elrefen.maintenance.domain.GetMaintenanceInfo_Factory
import com.elrefen.maintenance.domain.GetNavigableSections
import com.elrefen.maintenance.domain.InitMaintenanceInfoProcesses_Factory
import com.elrefen.maintenance.domain.MaintenanceBL
import com.elrefen.maintenance.domain.util.RandomGenerator
import com.elrefen.messenger.core.ioc.TestAccounts
import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator_Factory
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.digitalhub.data.NewDigitalHubExperienceBL
import com.elrefen.messenger.global.novum.LoginStartRouter_Factory
import com.elrefen.messenger.global.novum.ioc.LoginGraph
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectProgressActivity
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.ui.activity.WebViewNonAuthenticatedActivity
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.ui.common.component.bottombar.BottomNavigationBar
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.elrefen.Backend
import telefonica.de.blau.R

/**
 * The login screens, from the start screen the app routes to without an account, through the
 * login page (the test plays the browser on the stand-in's page) to the stored account and the main
 * screen, whose session the app's API client asks the same stand-in for.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginScreensTest {

    private val maintenance = JSONObject()
        .put("general", JSONObject().put("maintenanceEnabled", false)
            .put("pollingConfig", JSONObject().put("baseDelay", 1).put("variableDelay", 0)))
        .put("sections", JSONObject())

    init {
        // The app's HTTP client, built at the app's start, trusts the stand-in (SignedInApp).
        AllowAllCerts.isEnabled = true
    }

    private val api = SignedInApi(JSONObject().put("maintenance", maintenance))
    /** The app's own API client on the same stand-in, with no account signed in. */
    private val signedIn = SignedInApp(JSONObject().put("maintenance", maintenance), user = "", backend = api.backend)
    private val app = RuntimeEnvironment.getApplication()
    private val openId = api.backend.openIdLogin.apply {
        account("bert", "pass-1")
        links = JSONObject().put("tocUrl", "https://elrefen.example/toc").put("signUpUrl", "https://elrefen.example/signup")
            .put("legalLinks", JSONArray().put(JSONObject().put("title", "Imprint").put("link", "https://elrefen.example/imprint")))
    }
    private val browser: OkHttpClient = api.backend.trustingClient(OkHttpClient.Builder().followRedirects(false))
    private val screens = ScreenLog()
    private val accounts = TestAccounts.create(api)

    private val bl = MaintenanceBL(
        CancellableScope(Dispatchers.Default),
        MaintenanceRepository(
            MaintenanceStorage(api.storage("global"), api.storage("user"), api.json),
            MaintenanceApiClient(api.client), TimeProvider(), api.base.deferredFactory, MaintenanceHasLoggedAccount { false }
        ),
        api.tweaks(), api.lifecycle, api.base.dispatcher, RandomGenerator(),
        GetNavigableSections { flowOf(emptyList()) }
    )

    private val connected = object : ConnectionMonitor {
        override fun isConnected() = true
        override fun addConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
        override fun removeConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
    }

    /** The login graph as the app graph builds it, over the app's API client and stores. */
    private val graph = LoginGraph(
        app, api.base.deferredFactory, api.base.dispatcher, api.client, api.storage("login"), api.tweaks(),
        (app as MessengerApplication).consents(),
        accounts.repository, accounts.hasLoggedAccount, accounts.initCurrentAccount, accounts.getUserAccounts,
        accounts.getPreviouslyLoggedAccountId, accounts.removeAllNotCurrentUsersData, accounts.setLoginModeToUserAccount,
        { accounts.processDeepLink(it) }, FakeAnalyticsTracker(AnalyticsEventsRecorder()), screens, GetMaintenanceInfoSync_Factory.newInstance(bl),
        connected, NewDigitalHubExperienceBL(), { false }, { false }, TimeProvider(), { injectBase(it, screens) },
    )

    @After
    fun tearDown() {
        signedIn.close()
        bl.stop()
        api.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The intent with which the app routes to the start screen when it has no account. */
    private fun startIntent(): Intent {
        val coordinator = MaintenanceModeCoordinator_Factory.newInstance(
            GetMaintenanceInfo_Factory.newInstance(bl), InitMaintenanceInfoProcesses_Factory.newInstance(bl),
            CloseAllActivitiesAndShowMaintenanceMode(), UserInfo(accounts.currentUser), CurrentUserUpdateDispatcher(),
            ForceRefreshMaintenanceInfo_Factory.newInstance(bl)
        )
        // MainActivity's context, from which it routes.
        val main = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LoginStartRouter_Factory.newInstance(main, FeedbackProvider(main), accounts.subscribeToNonAuthenticatedPush, coordinator)
            .routeToStart()
        return shadowOf(app).nextStartedActivity
    }

    private fun <A : IoCActivity> open(type: Class<A>, intent: Intent, injector: (AppActivityModule) -> Injector<A>): ActivityController<A> {
        val controller = Robolectric.buildActivity(type, intent)
        controller.get().injector = injector(AppActivityModule(controller.get()))
        return controller.setup()
    }

    /** The start screen, once its login config is in. */
    private fun start(): LoginStartActivity {
        bl.init()
        awaitUntil { runCatching { bl.maintenanceInfoSync }.isSuccess }
        val intent = startIntent()
        assertEquals(LoginStartActivity::class.java.name, intent.component!!.className)
        val screen = open(LoginStartActivity::class.java, intent, graph::getLoginStartActivityComponent).get()
        awaitUntil { idle(); screen.viewModel.areLoginActionsReady.get() }
        idle()
        return screen
    }

    /** Taps the login button: the app opens its login page. */
    private fun openLoginPage(start: LoginStartActivity): OpenIdConnectActivity {
        start.binding.secondaryButton.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OpenIdConnectActivity::class.java.name, intent.component!!.className)
        return open(OpenIdConnectActivity::class.java, intent, graph::getOpenIdConnectActivityComponent).get()
    }

    /** The browser's part: fetches the page the app opened and posts its form. */
    private fun submit(page: OpenIdConnectActivity, user: String, password: String): okhttp3.Response {
        val url = shadowOf(page.webView).lastLoadedUrl
        val html = browser.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val form = FormBody.Builder()
        Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").findAll(html)
            .forEach { form.add(it.groupValues[1], it.groupValues[2].replace("&amp;", "&")) }
        form.add("username", user).add("password", password)
        return browser.newCall(Request.Builder().url("https://${api.backend.domain}/openid/authorize").post(form.build()).build()).execute()
    }

    private fun webTab(id: String, landing: Boolean) = JSONObject()
        .put("id", id).put("isLanding", landing).put("screenName", "$id-screen")
        .put("functionality", JSONObject().put("*type", "AppTabsAgent.1.WebFunctionality").put("url", "https://web.example/$id"))
        .put("deeplinks", JSONArray())
        .put("topNavBar", JSONObject().put("title", id.uppercase()).put("rightActions", JSONArray()))
        .put("bottomNavBar", JSONObject().put("title", JSONObject().put("text", id.uppercase()).put("showText", true)).put("icon", "ICON_HOME"))

    private fun labels(bar: BottomNavigationBar) = (0..9).mapNotNull { bar.getItemViewAt(it) }
        .map { it.findViewById<TextView>(R.id.bottom_navigation_bar_item_label)!!.text.toString() }

    @Test
    fun withNoAccountTheAppRoutesToTheStartScreenWithItsSlidesAndLinks() {
        val screen = start()
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome to elrefen", "Log in", "Sign up", "Terms and conditions", "Imprint")))
        assertEquals(3, screen.binding.viewPager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.binding.secondaryButton.visibility)
        assertTrue(screen.binding.secondaryButton.isEnabled)
    }

    @Test
    fun aKnownAccountLogsInTheCodeIsExchangedForItsTokenAndTheSessionLandsItOnTheMainScreenWithItsTabs() {
        api.backend.handle("AppTabsAgent.1.getTabs") { _, _ -> JSONObject().put("tabs", JSONArray().put(webTab("home", true)).put(webTab("bills", false))) }
        val page = openLoginPage(start())
        val redirect = submit(page, "bert", "pass-1").use { it.header("Location")!! }
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, redirect))

        val progress = shadowOf(app).nextStartedActivity
        assertEquals(OpenIdConnectProgressActivity::class.java.name, progress.component!!.className)
        val progressScreen = open(OpenIdConnectProgressActivity::class.java, progress, graph::getOpenIdConnectProgressActivityComponent).get()
        awaitUntil { idle(); accounts.stored.isNotEmpty() }
        assertEquals("bert", accounts.stored.single().username)
        assertTrue(api.backend.calls.contains("LoginAuthAgent.1.openIdConnectLogin"))

        // The login's session step names the account, and the login goes back to the start screen,
        // which goes on to the main screen.
        awaitUntil { idle(); shadowOf(app).peekNextStartedActivity() != null }
        val back = shadowOf(app).nextStartedActivity
        assertEquals(LoginStartActivity::class.java.name, back.component!!.className)
        // The progress screen showed the session step's steps, up to its last.
        idle()
        assertEquals("App is starting up", progressScreen.requireViewById<TextView>(R.id.open_id_connect_progress_description).text.toString())
        assertEquals("bert", accounts.repository.currentAccountIdSync.orElse(null))
        assertTrue(signedIn.sessions.sessionInfoRequests.any { it.first == "bert" })
        open(LoginStartActivity::class.java, back, graph::getLoginStartActivityComponent)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { idle(); (0..9).mapNotNull { bar.getItemViewAt(it) }.firstOrNull()?.isSelected == true }
        assertEquals(listOf("HOME", "BILLS"), labels(bar))
        assertTrue(bar.getItemViewAt(0)!!.isSelected)
        assertEquals(listOf("home"), main.supportFragmentManager.fragments
            .filter { it.id == R.id.fragment_container_main_activity && !it.isHidden }.map { it.tag })
    }

    @Test
    fun aLoginWhoseSessionStepFailsShowsItsErrorOnTheMainThread() {
        api.backend.handle("Auth.3.getSessionInfo") { _, _ -> throw Backend.RpcError("internal", 500, "Session service down") }
        val page = openLoginPage(start())
        val redirect = submit(page, "bert", "pass-1").use { it.header("Location")!! }
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, redirect))
        open(OpenIdConnectProgressActivity::class.java, shadowOf(app).nextStartedActivity, graph::getOpenIdConnectProgressActivityComponent)

        // The error dialog comes on the main thread, once the session step has failed.
        val error = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        awaitUntil { idle(); error() != null }
        val dialog = error()!!
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Login error", "Something went wrong. Please try again later.")))
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Seen: the button's answer closes the dialog (whose dismissal answers nothing more).
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aWrongPasswordShowsThePagesErrorAndStoresNothing() {
        val page = openLoginPage(start())
        submit(page, "bert", "wrong").use {
            assertNull(it.header("Location"))
            assertTrue(it.body!!.string().contains(openId.wrongPasswordError))
        }
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(accounts.stored.isEmpty())
    }

    @Test
    fun aLegalLinkTheStartScreenOpensGoesThroughTheAppsLinksToItsWebView() {
        val screen = Robolectric.buildActivity(LoginStartActivity::class.java).get()
        @Suppress("UNCHECKED_CAST")
        (screen.buildInjectionComponent((app as MessengerApplication).injectionComponent) as Injector<LoginStartActivity>).inject(screen)
        screen.loginNavigator.openLink("https://elrefen.example/imprint")

        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewNonAuthenticatedActivity::class.java.name, page.component!!.className)
        assertTrue(page.extras!!.keySet().any { page.extras!!.get(it).toString().contains("https://elrefen.example/imprint") })
    }
}
