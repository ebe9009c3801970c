package com.elrefen.messenger.ui.activity

import OKL.AppInjectionComponent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.annimon.stream.Optional
import com.elrefen.apprating.ui.action.ShowAppRating
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.MainThread
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTracker
import com.elrefen.core.adapter.web.TabStatus
import com.elrefen.core.navigation.presenter.MainNavigationPresenter
import com.elrefen.core.navigation.view.MainNavigationView
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.bottomnavbar.domain.IsAssistantTab
import com.elrefen.messenger.bottomnavbar.domain.IsWebOrWebSectionTab
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.ui.CustomizableToolbarView
import com.elrefen.messenger.ui.fragment.AccountDashboardFragment
import com.elrefen.messenger.ui.fragment.WebNavigationFragment
import com.elrefen.messenger.ui.fragment.WebNavigationFragmentBuilder
import com.elrefen.messenger.global.MainActivityIntentExtrasConstants
import com.elrefen.messenger.global.novum.LoginStartRouter
import com.elrefen.messenger.global.novum.usecase.EXTRA_ESCALATION_URL
import com.elrefen.messenger.global.novum.usecase.StartLoginFromDeepLink
import com.elrefen.messenger.landingtasks.rootdetection.RootDetectionTask
import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountSwitcherViewModel
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates
import com.elrefen.messenger.settings.ui.view.UserAccountSwitcherBottomSheetMenu
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector
import com.elrefen.messenger.ui.animation.SplashFinishedMonitor
import com.elrefen.messenger.ui.animation.SplashScreenAnimator
import com.elrefen.messenger.topbar.domain.TopBarActionClickedObserverIdGenerator
import com.elrefen.messenger.topbar.ui.TopBarActionsController
import com.elrefen.ui.common.component.bottombar.BottomNavigationBar
import com.elrefen.web.ToolbarState
import com.elrefen.ui.common.component.bottombar.BottomNavigationBarConfig
import com.elrefen.ui.common.component.bottombar.BottomNavigationItem
import com.elrefen.ui.common.component.toolbar.item.model.SectionNavigationItem
import com.elrefen.statistics.analytics.AccountWidgetAnalyticsTracker
import com.elrefen.support.area.ui.view.SupportAreaFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import telefonica.de.blau.R

/**
 * The app's launcher and main screen. With no logged account it hands over to the login start;
 * with one it shows the splash, then the bottom navigation bar with the tabs of the account.
 * Its members are the fields MainActivity_MembersInjector writes (its deferred factory's and feedback
 * provider's methods write none).
 */
class MainActivity : BaseActivity(), MainNavigationView {
    lateinit var mainNavigationPresenter: MainNavigationPresenter
    lateinit var isAssistantTab: IsAssistantTab
    lateinit var isWebOrWebSectionTab: IsWebOrWebSectionTab
    lateinit var processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback
    lateinit var showAppRating: ShowAppRating
    lateinit var hasLoggedAccount: HasLoggedAccount
    lateinit var splashScreenAnimator: SplashScreenAnimator
    lateinit var splashFinishedMonitor: SplashFinishedMonitor
    lateinit var softKeyboardDetector: SoftKeyboardDetector
    lateinit var imageLoader: ImageLoader
    lateinit var jobDispatcher: JobDispatcher
    lateinit var mainThread: MainThread
    lateinit var mainDispatcher: CoroutineDispatcher
    lateinit var loginStartRouter: LoginStartRouter
    lateinit var topBarActionsController: TopBarActionsController
    lateinit var userAccountSwitcherViewModel: UserAccountSwitcherViewModel
    lateinit var rootDetectionTask: RootDetectionTask
    lateinit var marketingAnalyticsTracker: MarketingAnalyticsTracker
    lateinit var startLoginFromDeepLink: StartLoginFromDeepLink
    /** Injected; no code of the main screen's in the tree reads it. */
    lateinit var accountWidgetAnalyticsTracker: AccountWidgetAnalyticsTracker
    /** Injected; no code of the main screen's in the tree reads it. */
    lateinit var notificationsStates: NotificationsStates

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<out IoCActivity> =
        (appInjectionComponent as ApplicationInjectionComponent).getMainActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasLoggedAccount.get()) {
            loginStartRouter.routeToStart()
            finish()
            return
        }
        setContentView(R.layout.screen_main)
        bottomBar = findViewById(R.id.bottom_navigation_bar)!!
        // The top bar holds the menu of the tab's screen (the support tab's search).
        setSupportActionBar(findViewById(R.id.action_bar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        topBarActionsController.init(findViewById(R.id.left_icons), findViewById(R.id.right_icons))
        navBarController = NavBarController(this, findViewById(R.id.app_bar_layout)!!, findViewById(R.id.action_bar)!!,
            findViewById(R.id.collapsing_toolbar_layout)!!, object : NavBarController.CurrentSectionProvider {
                override fun getCurrentSection(): Optional<TabId> = Optional.ofNullable(shownTab?.id)
            }, topBarActionsController, isWebOrWebSectionTab).also { it.init() }
        toolbarView = MainToolBarViewAdapter(navBarController)
        findViewById<TextView>(R.id.account_switcher)!!.setOnClickListener {
            UserAccountSwitcherBottomSheetMenu(this, userAccountSwitcherViewModel).showAndUpdateView()
        }
        reloadAccountSwitcherData()
        bottomBar.setOnItemSelectedListener(object : BottomNavigationBar.OnItemSelectedListener {
            override fun onItemSelected(itemPosition: Int) {
                val tabId = navigationItems[itemPosition].tabId
                mainNavigationPresenter.trackMainSectionTapped(tabId, itemPosition)
                if (isAssistantTab(tabId)) mainNavigationPresenter.onOpenAssistantTab(tabId)
                else mainNavigationPresenter.onSectionChangeRequested(tabId)
            }

            override fun onItemReselected(itemPosition: Int) = mainNavigationPresenter.onSectionReselected()
        })
        mainNavigationPresenter.onCreate(this, softKeyboardDetector)
        // The landing screen's check of a rooted device.
        rootDetectionTask.execute()
        mainNavigationPresenter.afterCreate(Optional.empty())
        onTabIntent(intent)
        onEscalationIntent(intent)
        onStartFromProfileIntent(intent)
        // The login and the other screens that lead here ask for no animated splash.
        if (intent.getBooleanExtra(EXTRA_SHOULD_SHOW_ANIMATED_SPLASH, true)) {
            splashScreenAnimator.loadAnimatedSplashScreen(this)
        } else {
            splashFinishedMonitor.setFinished()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (::bottomBar.isInitialized) {
            onTabIntent(intent)
            onEscalationIntent(intent)
            onStartFromProfileIntent(intent)
        }
    }

    /** A tab's link (TabDeepLinkHandler) names the tab to show and the page it opens on. */
    private fun onTabIntent(intent: Intent) {
        intent.getStringExtra(EXTRA_TAB_ID)?.let { mainNavigationPresenter.onTabIntentReceived(it, intent.getStringExtra(EXTRA_TAB_URL)) }
    }

    /**
     * A permission escalation that a screen asked for (RouteToMainAndStartEscalationFlow) starts its login here; the
     * escalation's login comes back (MainNavigator) with the page to go on to.
     */
    private fun onEscalationIntent(intent: Intent) {
        intent.getStringExtra(EXTRA_ESCALATION_URL)?.let { loginStartRouter.routeToLoginFromEscalation(it, null) }
        intent.getStringExtra(MainActivityIntentExtrasConstants.EXTRA_DEEPLINK)?.let { processDeepLinkWithWebViewFallback(Uri.parse(it)) }
    }

    /** The main screen opened again from an account's screens (a switch of account, a login): its switcher's data. */
    private fun onStartFromProfileIntent(intent: Intent) {
        if (intent.action == ACTION_START_FROM_PROFILE) mainNavigationPresenter.onStartFromProfileReceived()
    }

    override fun onResume() {
        super.onResume()
        if (::bottomBar.isInitialized) mainNavigationPresenter.onResume()
    }

    override fun onPostResume() {
        super.onPostResume()
        if (::bottomBar.isInitialized) mainNavigationPresenter.onPostResume()
    }

    override fun onPause() {
        if (::bottomBar.isInitialized) mainNavigationPresenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        if (::bottomBar.isInitialized) {
            mainNavigationPresenter.onDestroy()
            topBarActionsController.onDestroy()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mainNavigationPresenter.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    /** The start-up permissions' explaining message (opened for [SystemPermissionRequestCode.INITIAL]) closed: the system asks for them. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SystemPermissionRequestCode.INITIAL.index) mainNavigationPresenter.onPermissionsScreenClosed()
    }

    private lateinit var bottomBar: BottomNavigationBar
    private var navigationItems: List<SectionNavigationItem> = emptyList()
    /** The pages a tab's link named for a tab whose page is not open yet. */
    private val pendingTabUrls = mutableMapOf<TabId, String>()

    private fun positionOf(tabId: TabId) = navigationItems.indexOfFirst { it.tabId == tabId }

    override fun setNavigationItems(navigationMenuItems: List<SectionNavigationItem>) {
        navigationItems = navigationMenuItems.toList()
        bottomBar.init(BottomNavigationBarConfig(navigationItems.map { BottomNavigationItem(it.id, it.iconRes, it.title, it.showTitle) }))
    }

    override fun setSectionAsSelected(tabId: TabId) = bottomBar.setAsSelected(positionOf(tabId))

    override fun showSectionNotification(tabId: TabId, count: Int) = bottomBar.setNotificationBadgeVisibility(positionOf(tabId), true, count)

    override fun isSectionNotificationVisible(tabId: TabId) = bottomBar.isNotificationBadgeVisible(positionOf(tabId))

    override fun hideSectionNotification(tabId: TabId) = bottomBar.setNotificationBadgeVisibility(positionOf(tabId), false)

    override fun onSectionStatusChange(tabId: String, status: TabStatus) = when (status) {
        is TabStatus.Highlighted -> showSectionNotification(TabId(tabId), status.count)
        is TabStatus.Regular -> hideSectionNotification(TabId(tabId))
    }

    override fun hideBottomBar() {
        bottomBar.visibility = android.view.View.GONE
    }

    override fun showBottomBar() {
        bottomBar.visibility = android.view.View.VISIBLE
    }

    /** Shows the tab's screen in the main screen's container, keeping the other tabs' screens hidden. */
    override fun showSectionContent(tab: Tab) {
        showTopBar(tab)
        // The tab's screen is the screen now shown, for the marketing SDKs.
        tab.screenName?.let { marketingAnalyticsTracker.setCurrentScreen(it) }
        val fragments = supportFragmentManager
        val tag = tab.id.value
        fragments.beginTransaction().apply {
            fragments.fragments.filter { it.id == R.id.fragment_container_main_activity && it.tag != tag }.forEach { hide(it) }
            fragments.findFragmentByTag(tag)?.let { show(it) } ?: sectionFragment(tab)?.let { add(R.id.fragment_container_main_activity, it, tag) }
        }.commitNow()
        (fragments.findFragmentByTag(tag) as? AccountDashboardFragment)?.let { customizeTopBar(tab, it) }
        fragments.fragments.filter { it.id == R.id.fragment_container_main_activity }.forEach {
            if (it.tag == tag) (it as? BaseFragment)?.onFragmentVisible() else (it as? BaseFragment)?.onFragmentNotVisible()
        }
    }

    /** The main screen's top bar (NavBarController), which a web sections tab's first page customizes. */
    private lateinit var navBarController: NavBarController
    private lateinit var toolbarView: MainToolBarViewAdapter
    private var shownTab: Tab? = null

    /** The tab's top bar: its title and its buttons (the avatar, the inbox's bell...) in the colour of its variant. */
    private fun showTopBar(tab: Tab) {
        shownTab?.let { shown -> if (shown.id != tab.id) (supportFragmentManager.findFragmentByTag(shown.id.value) as? CustomizableToolbarView)?.disableToolbarCustomization() }
        shownTab = tab
        toolbarView.setTitle(tab.topNavBar.title.orEmpty())
        toolbarView.setExpandedTitle(tab.topNavBar.title.orEmpty())
        toolbarView.setColorVariant(tab.topNavBar.colorVariant)
        // The tab's own colour, else none (a sections tab's page may have coloured the bar).
        tab.topNavBar.backgroundColor?.backgroundColor?.let { toolbarView.setBackground(Color.parseColor(it)) }
            ?: findViewById<View>(R.id.collapsing_toolbar_layout)!!.setBackgroundColor(Color.TRANSPARENT)
        // A button with no link of its own is meant for the tab's page, which hears its taps under the tab's observer. Copies:
        // the tabs the app keeps stay as fetched, so a renewal that fetches the same tabs shows nothing again.
        val observerId = topBarObserverId(tab)
        val leftActions = tab.topNavBar.leftActions.map { it.copy(observerId = it.observerId ?: observerId) }
        val rightActions = tab.topNavBar.rightActions.map { it.copy(observerId = it.observerId ?: observerId) }
        toolbarView.setTopLeftActions(leftActions)
        toolbarView.setTopRightActions(rightActions)
    }

    /** A web sections tab's first page takes the bar over from the tab's own, once its sections have loaded. */
    private fun customizeTopBar(tab: Tab, dashboard: AccountDashboardFragment) = lifecycleScope.launch {
        dashboard.isFirstLoadComplete.await()
        if (shownTab?.id != tab.id) return@launch
        dashboard.enableToolbarCustomization(toolbarView, {}, {}, ToolbarState(fixedTitleOverride = tab.topNavBar.title,
            leftActions = tab.topNavBar.leftActions, rightActions = tab.topNavBar.rightActions, colorVariant = tab.topNavBar.colorVariant))
    }

    /** The observer of each tab's page for the taps on the tab's top bar buttons (TopBarActionClickedEventDispatcher). */
    private val topBarObserverIds = mutableMapOf<TabId, String>()

    private fun topBarObserverId(tab: Tab) = topBarObserverIds.getOrPut(tab.id) { TopBarActionClickedObserverIdGenerator().getNewObserverId() }

    /** The buttons that the tab's page puts in the top bar while the tab is shown (a side it leaves out keeps the tab's). */
    private fun showPageTopBar(tab: Tab, state: ToolbarState) {
        if (supportFragmentManager.findFragmentByTag(tab.id.value)?.isHidden != false) return
        val observerId = topBarObserverId(tab)
        // The title the page sets (the bridge's SET_TITLE), as a web screen shows it.
        (state.bridgeTitleOverride ?: state.fixedTitleOverride ?: state.keepTitleOverride)?.let { toolbarView.setTitle(it) }
        state.leftActions?.let { actions -> topBarActionsController.setLeftActions(actions.onEach { it.observerId = observerId }) }
        state.rightActions?.let { actions -> topBarActionsController.setRightActions(actions.onEach { it.observerId = observerId }) }
    }

    /** The tab's screen. */
    private fun sectionFragment(tab: Tab): Fragment? = when (tab) {
        is Tab.WebTab -> WebNavigationFragmentBuilder()
            .withTopModeConfiguration(homeUrl = tab.url, deepLinkUrl = pendingTabUrls.remove(tab.id), title = tab.topNavBar.title,
                defaultScreenName = tab.screenName, openStayModesOnNewWindow = tab.openStayModesOnNewWindow,
                topBarActionClickedEventsObserverId = topBarObserverId(tab))
            .build(webTabId = tab.id.value).also { page -> page.onToolbarState = { showPageTopBar(tab, it) } }
        // A web sections tab shows its sections, one page each.
        is Tab.WebSectionsTab -> AccountDashboardFragment.build(tab, pendingTabUrls.remove(tab.id))
        is Tab.SupportTab -> SupportAreaFragment.build()
        else -> null
    }

    override fun preloadWebBasedTabs(webTabs: List<Tab.WebTab>, webSectionTabs: List<Tab.WebSectionsTab>) = Unit

    override fun onNewUrl(tab: Tab, url: String) {
        when (val page = supportFragmentManager.findFragmentByTag(tab.id.value)) {
            is WebNavigationFragment -> page.loadUrl(url)
            is AccountDashboardFragment -> page.loadUrl(url)
            else -> pendingTabUrls[tab.id] = url
        }
    }

    override fun scrollToTop() = navBarController.scrollToTop()

    /** The top bar's accounts' switcher shows the current account; its tap opens the sheet of the device's accounts. */
    override fun reloadAccountSwitcherData() {
        userAccountSwitcherViewModel.updateItemsViewModels().done {
            runOnUiThread {
                findViewById<TextView>(R.id.account_switcher)?.text = userAccountSwitcherViewModel.selectedItem.map { it.title }.orElse(null)
            }
        }
    }

    override fun openAssistantInConversationMode() = startActivity(AssistantMainActivity.getIntentForInitialState(this))

    override fun showAppRatingDialog() = showAppRating()

    override fun removeExploreFragment() = Unit

    /** MainActivity's graph: its members, as MainActivity_MembersInjector sets them. */
    interface InjectionComponent : Injector<MainActivity>, WebNavigationFragment.InjectionComponentProvider,
        SupportAreaFragment.InjectionComponentProvider, AccountDashboardFragment.InjectionComponentProvider

    companion object {
        const val EXTRA_SHOULD_SHOW_ANIMATED_SPLASH = "extra_main_activity_should_show_animated_splash"
        /** Set when the app's screens are closed and the app starts again from here. */
        const val EXTRA_RESTART = "extra_main_activity_restart"
        /** The tab a tab's link opens, and its page (TabDeepLinkHandler's extras). */
        const val EXTRA_TAB_ID = "extra_tab_id"
        const val EXTRA_TAB_URL = "extra_tab_url"
        /** Set by the screens that bring an account's main screen back (MainNavigator, the accounts' switcher). */
        const val ACTION_START_FROM_PROFILE = "com.elrefen.messenger.ACTION_START_FROM_PROFILE"
    }
}
