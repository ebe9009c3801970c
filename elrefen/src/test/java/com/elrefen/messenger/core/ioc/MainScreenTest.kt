/*
 * Drives the main screen of a signed-in account under Robolectric against a stub backend. That
 * backend serves four tabs: home (web), bills (web, landing), assistant (native) and account (two
 * web sections). It also serves an inbox with unseen notifications and an empty call-interceptor
 * config, and the tabs are fetched into the app before any test opens the screen. Tests launch the
 * screen, wait with awaitUntil for asynchronous state such as the selected bar item, the shown
 * fragment's tag, a WebView's last loaded URL or last evaluated script, and then tap views.
 * Intents the screen starts are fed back through controller.newIntent to follow navigation. Web
 * pages answer through the ElrefenWebViewBridge interface, whose messages the tests post directly.
 */
package com.elrefen.messenger.core.ioc

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.core.adapter.web.GetWebSectionTabIntentAdapter
import com.elrefen.features.texts
import com.elrefen.loyalty.subscriptionflow.navigation.GetOpenLoyaltySubscriptionFlowIntent
import com.elrefen.loyalty.subscriptionflow.ui.view.LoyaltySubscriptionFlowActivity
import com.elrefen.messenger.global.MainNavigator
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity
import com.elrefen.messenger.multiaccount.usecase.GetPreviouslyLoggedAccountId
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.ui.activity.ElrefenWebViewJavascriptInterface
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.ui.fragment.AccountDashboardFragment
import com.elrefen.messenger.ui.fragment.WebNavigationFragment
import com.elrefen.messenger.users.domain.User
import com.elrefen.securesession.domain.model.PinUnlocker
import com.elrefen.securesession.usecase.SetPin
import com.elrefen.securesession.usecase.Unlock
import com.elrefen.statistics.analytics.SessionOrigin
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.ui.common.component.bottombar.BottomNavigationBar
import com.annimon.stream.Optional
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.elrefen.Backend
import stubs.elrefen.InboxEndpoints
import stubs.elrefen.SettingsEndpoints
import telefonica.de.blau.R
import java.io.File
import java.time.Duration

/**
 * The main screen of a signed-in account, opened from the launcher: the bottom bar shows the tabs
 * the backend gives the account, the landing tab's page, and a tap moves to another tab (the
 * assistant's tab opens the assistant).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenTest {

    /**
     * The user's profile title is the text the top bar's account switcher shows in the switcher
     * test.
     */
    private val signedIn = SignedInApp(JSONObject().put("users", JSONObject().put("anna",
        JSONObject().put("name", "Anna").put("surname", "Berg").put("profileTitle", "Anna Berg"))))

    /**
     * One entry in the shape getTabs returns; the id gives the screen name and the upper-cased
     * labels, so "bills" shows as "BILLS". Callers override a key by putting it again, since
     * JSONObject.put replaces.
     */
    private fun tab(id: String, functionality: JSONObject, icon: String, landing: Boolean = false) = JSONObject()
        .put("id", id).put("isLanding", landing).put("screenName", "$id-screen")
        .put("functionality", functionality)
        .put("deeplinks", JSONArray())
        .put("topNavBar", JSONObject().put("title", id.uppercase()).put("colorVariant", "INVERSE").put("rightActions", JSONArray()))
        .put("bottomNavBar", JSONObject().put("title", JSONObject().put("text", id.uppercase()).put("showText", true)).put("icon", icon))

    /**
     * A top-bar button whose link is on the app host under its own name, with a badge fed by the
     * native count named by badge.
     */
    private fun action(name: String, icon: String, badge: String) = JSONObject().put("name", name).put("icon", icon)
        .put("url", "https://app.elrefen.example/$name").put("badge", JSONObject().put("nativeLogic", badge))

    /**
     * The id doubles as timestamp and tracking suffix, so every notification is distinct.
     */
    private fun notification(id: Long, status: String) = JSONObject().put("notificationId", id).put("trackingId", "t$id")
        .put("title", "n$id").put("description", "").put("mediaItems", JSONArray()).put("timestamp", id).put("status", status)

    /**
     * The "*type" key tells the backend's tab the kind of functionality, here a web page at url.
     */
    private fun web(url: String) = JSONObject().put("*type", "AppTabsAgent.1.WebFunctionality").put("url", url)

    init {
        // Bar order follows array order: home 0, bills 1, assistant 2, account 3, the indices
        // selected() returns. Only bills is landing, so it is selected first. Home's second
        // topNavBar replaces the one tab() built, giving it a cart button with no link or badge.
        // The bills regex routes /bills links to that tab.
        val tabs = JSONArray()
            .put(tab("home", web("https://web.example/home"), "ICON_HOME")
                .put("topNavBar", JSONObject().put("title", "HOME").put("rightActions", JSONArray()
                    .put(JSONObject().put("name", "cart").put("icon", "ICON_SHOPPING_CART_REGULAR")))))
            .put(tab("bills", web("https://web.example/bills"), "GRAPH_ICON", landing = true)
                .put("deeplinks", JSONArray().put(JSONObject().put("regex", "/bills/?")))
                .put("topNavBar", JSONObject().put("title", "BILLS").put("rightActions", JSONArray()
                    .put(action("profile", "AVATAR", "PROFILE")).put(action("inbox", "ICON_BELL_REGULAR", "INBOX")))))
            .put(tab("assistant", JSONObject().put("*type", "AppTabsAgent.1.NativeFunctionality").put("id", "AURA"), "A_NEW_ICON"))
            .put(tab("account", JSONObject().put("*type", "AppTabsAgent.1.WebSectionsFunctionality").put("sections", JSONArray()
                .put(JSONObject().put("name", "Lines").put("url", "https://web.example/account/lines"))
                .put(JSONObject().put("name", "Invoices").put("url", "https://web.example/account/invoices"))), "ICON_HOME"))
        // The handler ignores its arguments and returns the same four tabs on every call.
        signedIn.backend.handle("AppTabsAgent.1.getTabs") { _, _ -> JSONObject().put("tabs", tabs) }
        // One SEEN and two UNSEEN notifications, so the bell's badge is expected to read "2".
        InboxEndpoints(JSONObject().put("inbox", JSONObject().put("notifications", JSONArray()
            .put(notification(1, "SEEN")).put(notification(2, "UNSEEN")).put(notification(3, "UNSEEN"))))).register(signedIn.backend)
        // Empty interceptor lists give the screen's config request a valid answer with nothing in
        // it.
        SettingsEndpoints(JSONObject().put("callInterceptor", JSONObject().put("loggedInConfig", JSONArray())
            .put("loggedOutConfig", JSONArray()).put("collisionApps", JSONArray()))).register(signedIn.backend)
        // The account's tabs, fetched as the login's and the session renewal's tabs task fetches them.
        runBlocking { signedIn.graph.refreshBottomNavBarTabs()() }
    }

    @After
    fun tearDown() = signedIn.close()

    /**
     * Probes positions 0 to 9 and drops the nulls, so it reads bars of up to ten items and returns
     * their labels in order.
     */
    private fun labels(bar: BottomNavigationBar) = (0..9).mapNotNull { bar.getItemViewAt(it) }
        .map { it.findViewById<TextView>(R.id.bottom_navigation_bar_item_label)!!.text.toString() }

    /**
     * Gives -1 until an item is selected, which awaitUntil { selected(bar) >= 0 } relies on.
     */
    private fun selected(bar: BottomNavigationBar) = (0..9).mapNotNull { bar.getItemViewAt(it) }.indexOfFirst { it.isSelected }

    /**
     * The launcher's start of the signed-in app, as a controller for lifecycle calls and new
     * intents.
     */
    private fun open(): ActivityController<MainActivity> = signedIn.launch()

    /** The main screen once the start's session renewal is over. */
    private fun openRenewed(): ActivityController<MainActivity> =
        open().also { signedIn.app.session().renewSessionInfo(SessionOrigin.FOREGROUND).await() }

    /**
     * Tabs' fragments stay added and are only hidden, so a one-element list means exactly one
     * tab's page is visible.
     */
    private fun shownPage(main: MainActivity) = main.supportFragmentManager.fragments
        .filter { it.id == R.id.fragment_container_main_activity && !it.isHidden }.map { it.tag }

    @Test
    fun theLauncherShowsTheAccountsTabsWithTheLandingTabsPageAndATapMovesToAnotherTab() {
        val main = open().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!

        // The landing tab is selected asynchronously once the tabs are applied.
        awaitUntil { selected(bar) == 1 }
        assertEquals(listOf("HOME", "BILLS", "ASSISTANT", "ACCOUNT"), labels(bar))
        assertEquals(1, selected(bar))
        assertEquals(listOf("bills"), shownPage(main))
        // A web tab's page is a WebNavigationFragment tagged with the tab's id.
        assertTrue(main.supportFragmentManager.findFragmentByTag("bills") is WebNavigationFragment)
        // On resume the screen asked for the call interceptor's config (on the main thread, as the presenter calls it).
        assertTrue(signedIn.backend.calls.contains("CallInterceptor.1.getConfig"))

        // A tap on home, item 0.
        bar.getItemViewAt(0)!!.performClick()
        awaitUntil { selected(bar) == 0 }
        assertEquals(listOf("home"), shownPage(main))

        bar.getItemViewAt(2)!!.performClick()
        // The native assistant tab starts its own screen instead of switching pages.
        assertEquals(AssistantMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The selection stays on home, the tab shown before the tap.
        assertEquals(0, selected(bar))
    }

    @Test
    fun theLandingTabsTopBarShowsTheInboxsUnseenCountAndTheAvatarLeadsToTheProfilesLink() {
        val main = open().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }
        val buttons = main.findViewById<ViewGroup>(R.id.right_icons)!!
        // The title is the landing tab's topNavBar title.
        assertEquals("BILLS", main.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)!!.title.toString())
        // Each button's icon carries the action's name as content description, in rightActions
        // order.
        assertEquals(listOf("profile", "inbox"), (0 until buttons.childCount).map { buttons.getChildAt(it).findViewById<View>(R.id.icon_view)!!.contentDescription })

        // The bell's badge counts the backend's unseen notifications.
        val bell = buttons.getChildAt(1) as ViewGroup
        // texts(bell) collects the bell's texts; "2" is the count of UNSEEN notifications served
        // above.
        awaitUntil { texts(bell).contains("2") }
        assertEquals(listOf("2"), texts(bell))

        // The avatar's tap goes where the app's link processor takes the profile's link.
        buttons.getChildAt(0).performClick()
        // The avatar's intent, then the one the link processor starts for the profile link;
        // filterEquals compares action, data, type, class and categories but not extras.
        val tapped = shadowOf(main).nextStartedActivity
        signedIn.graph.deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(main)(Uri.parse("https://app.elrefen.example/profile"))
        assertTrue(tapped.filterEquals(shadowOf(main).nextStartedActivity))

        // The avatar is the user's own: a picture the profile sets becomes the top bar's avatar.
        val picture = File(signedIn.app.cacheDir, "me.png").apply {
            // An 8 by 8 bitmap saved as PNG in the cache, the local picture the profile takes.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // fromLocal returns an object whose path Optional holds where the avatar was stored; get()
        // throws if it is empty.
        val avatar = signedIn.graph.profileGraphProvider.get().changeUserAvatar().fromLocal(Uri.fromFile(picture).toString())!!.path.get()
        // The first emission of the top bar's state stream must carry that stored path.
        awaitUntil { signedIn.graph.profileToTopBLProvider.get().states().blockingFirst().avatarPath == avatar }
    }

    @Test
    fun aWebSectionsTabShowsItsSectionsATapOnAnotherShowsItsPageAndTheIntentOfAPageOfItsSectionsBringsItBackOnThatPage() {
        // The sections' pages are on the session's web domain, which their links must be on.
        signedIn.startWebSession("web.example")
        val controller = open()
        val main = controller.get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }

        // The account tab, item 3, is shown by an AccountDashboardFragment.
        bar.getItemViewAt(3)!!.performClick()
        awaitUntil { selected(bar) == 3 }
        assertEquals(listOf("account"), shownPage(main))
        val dashboard = main.supportFragmentManager.findFragmentByTag("account") as AccountDashboardFragment
        val tabs = dashboard.requireView().findViewById<TabLayout>(R.id.content_tabs)!!
        val pager = dashboard.requireView().findViewById<ViewPager>(R.id.web_fragment_container)!!
        // Two sections in the tab's config give two section tabs.
        awaitUntil { tabs.tabCount == 2 }
        assertEquals(listOf("Lines", "Invoices"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, tabs.visibility)
        // The WebView of the section-th WebNavigationFragment, in the child fragment manager's
        // order.
        fun page(section: Int) = dashboard.childFragmentManager.fragments.filterIsInstance<WebNavigationFragment>()[section]
            .requireView().findViewById<WebView>(R.id.web_view)!!
        // Both section pages exist, and the first has loaded the Lines URL.
        awaitUntil { dashboard.childFragmentManager.fragments.size == 2 && shadowOf(page(0)).lastLoadedUrl == "https://web.example/account/lines" }
        assertEquals(0, pager.currentItem)
        assertEquals("https://web.example/account/lines", shadowOf(page(0)).lastLoadedUrl)

        // A tap on the second section shows its page.
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        awaitUntil { pager.currentItem == 1 }
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals("https://web.example/account/invoices", shadowOf(page(1)).lastLoadedUrl)

        // A page opening a page of the tab's sections at the top level gets the main screen back on that tab, in the
        // first section that can load it.
        bar.getItemViewAt(0)!!.performClick()
        awaitUntil { selected(bar) == 0 }
        // The intent names the tab id "account" and a page under the invoices section's path.
        controller.newIntent(GetWebSectionTabIntentAdapter(main)("account", "https://web.example/account/invoices/2026-11"))
        // The bar returns to item 3, and the first section's page loads the requested URL.
        awaitUntil { selected(bar) == 3 && shadowOf(page(0)).lastLoadedUrl == "https://web.example/account/invoices/2026-11" }
        assertEquals(listOf("account"), shownPage(main))
        assertEquals("https://web.example/account/invoices/2026-11", shadowOf(page(0)).lastLoadedUrl)
        // The pager goes back to section 0, the page that loaded it.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aWebSectionsTabKeepsItsSectionsWhenTheMainScreenIsMadeAgain() {
        signedIn.startWebSession("web.example")
        val controller = open()
        var bar = controller.get().findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }
        bar.getItemViewAt(3)!!.performClick()
        awaitUntil { selected(bar) == 3 }

        // A change of the device's settings (its dark mode, its orientation), or the process brought back, makes the
        // main screen again from the state it kept, in a parcel.
        val saved = Bundle()
        // Pause, save, stop, destroy: the order the system follows when it recreates a screen.
        controller.pause().saveInstanceState(saved).stop().destroy()
        // Writing and reading the state through a Parcel makes every saved value go through
        // parceling; setDataPosition(0) rewinds for the read.
        val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        // The test's class loader lets readBundle resolve the app's Parcelable classes;
        // setup(bundle) hands the state to the new activity as its saved instance state.
        val main = Robolectric.buildActivity(MainActivity::class.java, controller.intent).setup(parcel.readBundle(javaClass.classLoader)).get()
        bar = main.findViewById(R.id.bottom_navigation_bar)!!
        // Any selection will do: the restored state, not this test, decides which tab comes back
        // first.
        awaitUntil { selected(bar) >= 0 }
        bar.getItemViewAt(3)!!.performClick()
        awaitUntil { selected(bar) == 3 }
        val tabs = (main.supportFragmentManager.findFragmentByTag("account") as AccountDashboardFragment).requireView()
            .findViewById<TabLayout>(R.id.content_tabs)!!
        awaitUntil { tabs.tabCount == 2 }
        // The section tabs come back with the same names after the recreation.
        assertEquals(listOf("Lines", "Invoices"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun aTabsLinkBringsTheMainScreenToThatTabOnThePageTheLinkNames() {
        val controller = open()
        val main = controller.get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }
        bar.getItemViewAt(0)!!.performClick()
        awaitUntil { selected(bar) == 0 }

        // The app's deep-link processor hands the link to the tab's handler, which brings the main screen back.
        signedIn.graph.deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(main)(Uri.parse("https://app.elrefen.example/bills?period=2"))
        // Delivering the started intent to the existing activity stands for the system bringing it
        // forward with onNewIntent.
        controller.newIntent(shadowOf(main).nextStartedActivity)

        // The bills tab's regex matches the /bills path, so the bar moves back to item 1.
        awaitUntil { selected(bar) == 1 }
        assertEquals(listOf("bills"), shownPage(main))
        val page = main.supportFragmentManager.findFragmentByTag("bills")!!.requireView().findViewById<WebView>(R.id.web_view)!!
        awaitUntil { shadowOf(page).lastLoadedUrl == "https://web.example/bills?period=2" }
        assertEquals("https://web.example/bills?period=2", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun theTopBarsAccountSwitcherShowsTheCurrentAccountAndOpensTheSheetOfTheDevicesAccountsWhoseLastRowAddsAnAccount() {
        // The account's user, as the session's renewal brings it in.
        val renewal = signedIn.app.session().renewSessionInfo(SessionOrigin.FOREGROUND)
        signedIn.graph.currentUserUpdateDispatcherProvider.get().notifyChange(Optional.of(User().apply { userId = "anna"; setProfileTitle("Anna Berg") }))
        // Waits for the renewal to end and for the stored account list to carry the profile title.
        awaitUntil { !renewal.isPending && signedIn.accounts.userAccountsSync.any { it.title == "Anna Berg" } }
        val main = open().get()
        val switcher = main.findViewById<TextView>(R.id.account_switcher)!!
        awaitUntil { switcher.text.toString() == "Anna Berg" }
        assertEquals("Anna Berg", switcher.text.toString())

        switcher.performClick()
        // The latest dialog is the accounts sheet the switcher opened.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // One row for the only account, then the row that adds one.
        awaitUntil { texts(sheet) == listOf("Anna Berg", "Add account") }
        assertEquals(listOf("Anna Berg", "Add account"), texts(sheet))
        // Flattens the view tree depth first, the root included.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        // The account's row (its renderer's) marks it as the current one.
        assertTrue(views(sheet).filterIsInstance<RadioButton>().single().isChecked)
        (views(sheet).filterIsInstance<TextView>().single { it.text.toString() == "Add account" }.parent as View).performClick()
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginLoaderActivity::class.java.name, login.component!!.className)
        // Adding an account starts the login loader in ADD_ACCOUNT mode.
        assertEquals(LoginMode.ADD_ACCOUNT, login.getSerializableExtra(LoginLoaderActivity.EXTRA_LOGIN_MODE))
    }

    @Test
    fun aTopBarButtonWithNoLinkOfItsOwnAndOneThePagePutsThereAreToldToTheTabsPage() {
        // The test's page is on no host of the session's: the developer switch lets its bridge talk.
        val tweaks = signedIn.graph.tweakRepositoryProvider.get()
        // Turned on for this test only and reset at its end.
        tweaks.set(TweakId.WEBVIEWS_ALLOW_ALL_URLS, true)
        // openRenewed waits for the start's session renewal before the page is used.
        val main = openRenewed().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }
        bar.getItemViewAt(0)!!.performClick()
        awaitUntil { selected(bar) == 0 }
        val page = main.supportFragmentManager.findFragmentByTag("home")!!.requireView().findViewById<WebView>(R.id.web_view)!!
        awaitUntil { shadowOf(page).lastLoadedUrl == "https://web.example/home" }
        val buttons = main.findViewById<ViewGroup>(R.id.right_icons)!!
        // Home's only button is the cart from its replaced topNavBar.
        assertEquals(listOf("cart"), (0 until buttons.childCount).map { buttons.getChildAt(it).findViewById<View>(R.id.icon_view)!!.contentDescription })

        buttons.getChildAt(0).performClick()
        var told = ""
        // lastEvaluatedJavascript is the last script run in the page; the copy in told lets the
        // assertion message show it.
        awaitUntil { told = shadowOf(page).lastEvaluatedJavascript.orEmpty(); "NAVIGATION_BAR_ICON_CLICKED" in told }
        // The page hears the click event together with the id of the button tapped.
        assertTrue(told, "NAVIGATION_BAR_ICON_CLICKED" in told && "\"id\":\"cart\"" in told)

        // The page puts its own button in its tab's top bar, and hears its tap too.
        val bridge = shadowOf(page).getJavascriptInterface("ElrefenWebViewBridge") as ElrefenWebViewJavascriptInterface
        // A NAVIGATION_BAR message's rightActions replace the tab's buttons, here with one named
        // fav.
        bridge.postMessage("""{"type":"NAVIGATION_BAR","id":"n1","payload":{"rightActions":[{"id":"fav","name":"fav","iconEnum":"ICON_HEART_REGULAR"}]}}""")
        val shown = { (0 until buttons.childCount).map { buttons.getChildAt(it).findViewById<View>(R.id.icon_view)!!.contentDescription } }
        // The cart is gone, and fav is the only button shown.
        awaitUntil { shown() == listOf("fav") }
        assertEquals(listOf("fav"), shown())
        buttons.getChildAt(0).performClick()
        // The page's own button is reported back to it with its id.
        awaitUntil { told = shadowOf(page).lastEvaluatedJavascript.orEmpty(); "\"id\":\"fav\"" in told }
        assertTrue(told, "NAVIGATION_BAR_ICON_CLICKED" in told && "\"id\":\"fav\"" in told)
        tweaks.reset(TweakId.WEBVIEWS_ALLOW_ALL_URLS)
    }

    @Test
    fun aWebTabsPageThatSetsItsTitleShowsItInTheMainScreensTopBar() {
        // The test's page is on no host of the session's: the developer switch lets its bridge talk.
        val tweaks = signedIn.graph.tweakRepositoryProvider.get()
        tweaks.set(TweakId.WEBVIEWS_ALLOW_ALL_URLS, true)
        val main = openRenewed().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }
        val title = main.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)!!
        assertEquals("BILLS", title.title.toString())
        val page = main.supportFragmentManager.findFragmentByTag("bills")!!.requireView().findViewById<WebView>(R.id.web_view)!!
        awaitUntil { shadowOf(page).lastLoadedUrl == "https://web.example/bills" }

        val bridge = shadowOf(page).getJavascriptInterface("ElrefenWebViewBridge") as ElrefenWebViewJavascriptInterface
        // A SET_TITLE message's title replaces the top bar's title.
        bridge.postMessage("""{"type":"SET_TITLE","id":"t1","payload":{"title":"Meine Rechnungen"}}""")
        awaitUntil { title.title.toString() == "Meine Rechnungen" }
        assertEquals("Meine Rechnungen", title.title.toString())
        tweaks.reset(TweakId.WEBVIEWS_ALLOW_ALL_URLS)
    }

    @Test
    fun aWebTabsPageThatHighlightsATabShowsAndHidesItsBadgeOnTheBottomBar() {
        val tweaks = signedIn.graph.tweakRepositoryProvider.get()
        tweaks.set(TweakId.WEBVIEWS_ALLOW_ALL_URLS, true)
        val main = openRenewed().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }
        val page = main.supportFragmentManager.findFragmentByTag("bills")!!.requireView().findViewById<WebView>(R.id.web_view)!!
        awaitUntil { shadowOf(page).lastLoadedUrl == "https://web.example/bills" }
        val bridge = shadowOf(page).getJavascriptInterface("ElrefenWebViewBridge") as ElrefenWebViewJavascriptInterface

        // The tab id home selects bar item 0, whose badge is expected to show.
        bridge.postMessage("""{"type":"HIGHLIGHT_TAB","id":"h1","payload":{"tab":"home","count":2}}""")
        awaitUntil { bar.isNotificationBadgeVisible(0) }
        assertTrue(bar.isNotificationBadgeVisible(0))
        // highlight false on the same tab hides its badge again.
        bridge.postMessage("""{"type":"HIGHLIGHT_TAB","id":"h2","payload":{"tab":"home","highlight":false}}""")
        awaitUntil { !bar.isNotificationBadgeVisible(0) }
        assertTrue(!bar.isNotificationBadgeVisible(0))
        tweaks.reset(TweakId.WEBVIEWS_ALLOW_ALL_URLS)
    }

    @Test
    fun aWebSectionsTabsFirstPageTakesTheMainScreensTopBarOverWithItsTitleColourAndButtons() {
        signedIn.startWebSession("web.example")
        val main = open().get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }
        bar.getItemViewAt(3)!!.performClick()
        awaitUntil { selected(bar) == 3 }
        val dashboard = main.supportFragmentManager.findFragmentByTag("account") as AccountDashboardFragment
        // Both section pages have been added before their loads are simulated.
        awaitUntil { dashboard.childFragmentManager.fragments.size == 2 }
        // The sections' pages load (the web engine's part).
        val pages = dashboard.childFragmentManager.fragments.filterIsInstance<WebNavigationFragment>().map { it.requireView().findViewById<WebView>(R.id.web_view)!! }
        pages.forEach { page ->
            awaitUntil { shadowOf(page).lastLoadedUrl != null }
            val url = shadowOf(page).lastLoadedUrl
            // The shadow WebView runs no client callbacks by itself, so the test calls started,
            // commit-visible and finished for each page, in the order a real engine would.
            shadowOf(page).webViewClient.run { onPageStarted(page, url, null); onPageCommitVisible(page, url); onPageFinished(page, url) }
        }
        // The bar is only taken over after the dashboard's first load completes, so the message
        // waits for it.
        awaitUntil { dashboard.isFirstLoadComplete.isCompleted }

        val topBar = main.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)!!
        val buttons = main.findViewById<ViewGroup>(R.id.right_icons)!!
        val bridge = shadowOf(pages[0]).getJavascriptInterface("ElrefenWebViewBridge") as ElrefenWebViewJavascriptInterface
        // One message sets title, background colour and buttons at once.
        bridge.postMessage("""{"type":"NAVIGATION_BAR","id":"n1","payload":{"title":"Meine Linien","backgroundColor":"#0019a5","rightActions":[{"id":"help","name":"help","iconEnum":"ICON_HEART_REGULAR"}]}}""")
        awaitUntil { topBar.title.toString() == "Meine Linien" }
        // The bar's colour passes from its last one to the page's in a short animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The background ends as a ColorDrawable of exactly the page's colour.
        assertEquals(Color.parseColor("#0019a5"), (topBar.background as ColorDrawable).color)
        assertEquals(listOf("help"), (0 until buttons.childCount).map { buttons.getChildAt(it).findViewById<View>(R.id.icon_view)!!.contentDescription })
    }

    @Test
    fun theLoyaltyFlowsPermissionEscalationStartsItsLoginFromTheMainScreenWhichTheLoginBringsBackToTheFlowsPage() {
        val controller = open()
        val main = controller.get()
        val bar = main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        awaitUntil { selected(bar) == 1 }

        // A program the account is not open to asks for a permission escalation.
        signedIn.backend.handle("Loyalty.1.getSubscriptionFlow") { _, _ -> throw Backend.RpcError("unauthorized", 401, "Not the contract holder") }
        val page = "https://app.elrefen.example/loyalty/15/join"
        // The flow is opened for program "15", with the page to return to.
        val flow = Robolectric.buildActivity(LoyaltySubscriptionFlowActivity::class.java,
            GetOpenLoyaltySubscriptionFlowIntent(signedIn.app)("15", page)).setup().get()
        val ask = { texts(flow.window.decorView).contains("Ask for permission") }
        awaitUntil(ask)
        assertTrue(ask())
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        // isShown keeps the tap on the visible copy of the button; single fails if there are none
        // or several.
        views(flow.window.decorView).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == "Ask for permission" }.performClick()

        // The main screen takes the escalation and opens its login, which goes on to the flow's page.
        val back = shadowOf(flow).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // Handing the flow's intent to the existing main screen is what makes it start the
        // escalation login.
        controller.newIntent(back)
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginLoaderActivity::class.java.name, login.component!!.className)
        assertEquals(LoginMode.ESCALATION, login.getSerializableExtra(LoginLoaderActivity.EXTRA_LOGIN_MODE))
        // The login carries the flow's page, to open once it is done.
        assertEquals(page, login.getStringExtra(LoginLoaderActivity.EXTRA_AFTER_LOGIN_URL))

        // The escalation's login brings the main screen back with that page, which it opens as the app opens its links.
        MainNavigator(main, object : GetPreviouslyLoggedAccountId {
            override fun execute(): Optional<String> = Optional.empty()
        }).navigateToMainFromEscalation(Optional.of(page))
        // The restarted main screen then starts the page itself.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        val opened = shadowOf(main).nextStartedActivity
        signedIn.graph.deepLinkingGraphProvider.get().processDeepLinkWithWebViewFallback(main)(Uri.parse(page))
        // What it started matches what the link processor starts for the same page.
        assertTrue(opened.filterEquals(shadowOf(main).nextStartedActivity))
    }

    @Test
    fun theMainScreenTakesTheAppRatingPromptWhenNoPinIsSetAndWhenTheSetPinWasEntered() {
        // The listener is present while a resumed screen holds the rating prompt.
        val prompt = signedIn.graph.appRatingNotificationHandlerProvider.get()
        // No PIN: the resumed screen takes the prompt.
        val controller = open()
        awaitUntil { prompt.listener.isPresent }
        assertTrue(prompt.listener.isPresent)

        // A PIN set and entered: the unlocked app lets the screen take it again as it resumes.
        controller.pause()
        // Pausing the screen releases the prompt.
        assertFalse(prompt.listener.isPresent)
        val lock = signedIn.app.secureSession()
        // A PIN is set, then entered with the matching unlocker; both are awaited, so the app is
        // unlocked before the resume.
        SetPin(lock).execute("1234", false).await()
        Unlock(lock).execute(PinUnlocker("1234")).await()
        // On resume the unlocked screen takes the prompt again.
        controller.resume()
        awaitUntil { prompt.listener.isPresent }
        assertTrue(prompt.listener.isPresent)
    }
}
