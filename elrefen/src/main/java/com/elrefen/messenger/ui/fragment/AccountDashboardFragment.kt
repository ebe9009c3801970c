/*
 * Shows a tabbed screen of web sections, each a WebNavigationFragment page in a ViewPager under a
 * TabLayout, and keeps them in step with the view callbacks it gets. initializeSections creates or
 * recovers the child sections. updateSections resizes the active set, binds the pager adapter and
 * tabs, and restores the selected position held in the shared CurrentSectionState. Toolbar
 * customization and pull-to-refresh are applied only to the first section, and only once its
 * onInitialized promise resolves. loadUrl routes a link to the first section that accepts it, and
 * isFirstLoadComplete completes once every section has finished its first load.
 */
package com.elrefen.messenger.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.DeferredManager
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.pipe
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.logging.bugsnag.BugSnagWrapper
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.messenger.ui.AccountDashboardPresenter
import com.elrefen.messenger.ui.AccountDashboardView
import com.elrefen.messenger.ui.CustomizableToolbarView
import com.elrefen.messenger.ui.ToolbarViewAdapter
import com.elrefen.statistics.analytics.TopMenuBarAnalyticsTracker
import com.elrefen.statistics.analytics.UserInteractionTracker
import com.elrefen.ui.common.component.toolbar.item.helper.ToolbarItemsHelper
import com.elrefen.web.CurrentSectionState
import com.elrefen.web.ToolbarState
import com.elrefen.web.ui.WebRefreshBehaviour
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import telefonica.de.blau.R

class AccountDashboardFragment() : BaseFragment(), AccountDashboardView, CustomizableToolbarView {

    /**
     * Read from the arguments Bundle on each access, so it is null when no arguments were set or
     * the key is absent.
     */
    private val tab: Tab.WebSectionsTab?
        get() = arguments?.getSerializable("tab") as Tab.WebSectionsTab?
    private var deepLinkUrl: String? = null

    /**
     * The tab goes in the arguments Bundle, which a fragment the system recreates through the
     * no-arg constructor gets back. The link is only held in a field: the first view opens it, and
     * a recreated fragment's sections keep the page they were on.
     */
    private constructor(tab: Tab.WebSectionsTab, deepLinkUrl: String? = null) : this() {
        arguments = Bundle().apply { putSerializable("tab", tab) }
        this.deepLinkUrl = deepLinkUrl
    }

    @Inject
    lateinit var presenter: AccountDashboardPresenter

    @Inject
    lateinit var bugSnagWrapper: BugSnagWrapper

    @Inject
    lateinit var userInteractionTracker: UserInteractionTracker

    @Inject
    lateinit var topMenuBarAnalyticsTracker: TopMenuBarAnalyticsTracker

    @Inject
    lateinit var toolbarItemsHelper: ToolbarItemsHelper

    @Inject
    lateinit var currentSectionState: CurrentSectionState

    @Inject
    lateinit var webNavigationFragmentBuilderProvider: Provider<WebNavigationFragmentBuilder>

    /**
     * Null means every instantiated section is active. updateSections sets it to the URL count,
     * and initializeSections resets it.
     */
    private var activeFragmentsCount: Int? = null

    /**
     * Only grows in updateSections. Sections past the active count are kept for reuse when the URL
     * list grows again.
     */
    private var instantiatedFragments: List<WebNavigationFragment> = emptyList()

    // Only the first activeFragmentsCount instantiated fragments are in use
    private val fragments
        get() = instantiatedFragments.subList(0, activeFragmentsCount ?: instantiatedFragments.size)

    /**
     * Only records the last request. onCreateOptionsMenu reads it to decide whether the toolbar
     * helper owns the menu.
     */
    private var toolbarCustomizationEnabled = false

    /**
     * Stays null until updateSections binds a pager. Until then the visibility callbacks do not
     * forward to any child.
     */
    private var pager: ViewPager? = null

    @Inject
    lateinit var deferredFactory: DeferredFactory

    @Inject
    lateinit var deferredManager: DeferredManager

    /**
     * Dagger-style injector that the hosting activity's component provider must expose for this
     * fragment.
     */
    interface AccountDashboardFragmentComponent : Injector<AccountDashboardFragment>
    interface InjectionComponentProvider {
        val accountDashboardFragmentComponent: AccountDashboardFragmentComponent
    }

    /**
     * Looks the component up through the activity, so an activity without an
     * InjectionComponentProvider cannot inject this fragment.
     */
    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<AccountDashboardFragment> =
        ioCActivity.getComponentProvider(InjectionComponentProvider::class.java).accountDashboardFragmentComponent

    /**
     * The flag flips at once, but the child work waits for the first section to initialize. If
     * onInitialized returns null, only the flag changes. Turning customization off also restores
     * pull-to-refresh on that section.
     */
    override fun disableToolbarCustomization() {
        fragments.firstOrNull()?.let { fragment ->
            fragment.onInitialized(deferredFactory)?.done(
                PromiseScheduler.Executor.Immediate
            ) {
                fragment.disableToolbarCustomization()
                enablePullToRefresh(fragment)
            }
        }
        toolbarCustomizationEnabled = false
    }

    /**
     * Mirror of disableToolbarCustomization: once the first section is initialized it hands the
     * toolbar callbacks to it and turns its pull-to-refresh off.
     */
    override fun enableToolbarCustomization(
        backgroundView: ToolbarViewAdapter,
        putToolbarAboveContent: () -> Unit,
        putToolbarOverlayingContent: () -> Unit,
        defaultToolbarState: ToolbarState
    ) {
        fragments.firstOrNull()?.let { fragment ->
            fragment.onInitialized(deferredFactory)?.done(
                PromiseScheduler.Executor.Immediate
            ) {
                fragment.enableToolbarCustomization(
                    defaultToolbarState, backgroundView, putToolbarAboveContent,
                    putToolbarOverlayingContent
                )
                disablePullToRefresh(fragment)
            }
        }
        toolbarCustomizationEnabled = true
    }

    override fun initializeSections(urls: List<String>) {
        activeFragmentsCount = null
        // With no child fragments, one new section is built per URL. Otherwise the retained
        // children (see retainInstance below) are reused as they are and the URLs are ignored, so
        // a recreated screen keeps its pages.
        instantiatedFragments = if (childFragmentManager.fragments.isEmpty()) {
            urls.map { newWebNavigationFragment(it) }
        } else {
            childFragmentManager.fragments.mapNotNull { it as? WebNavigationFragment }
        }
        // The first-load signal completes only after every section's first load resolves. With
        // zero sections it is never completed here.
        if (fragments.isNotEmpty()) {
            deferredManager.`when`(fragments.map { it.onFirstLoadComplete(deferredFactory) }).done(
                PromiseScheduler.View.UIContextual(activity)
            ) { _isFirstLoadComplete.complete(Unit) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        bugSnagWrapper.leaveBreadcrumb("AccountDashboardFragment - onCreate")
        // The breadcrumb is left before super so it is recorded even if super.onCreate fails.
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Needs the injected fields, so this runs after super, which is where BaseFragment can
        // inject.
        presenter.onCreate(this, tab)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // When customization is on, the helper replaces whatever items were already in the menu.
        if (toolbarCustomizationEnabled) {
            menu.clear()
            toolbarItemsHelper.onCreateOptionsMenu(menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bugSnagWrapper.leaveBreadcrumb("AccountDashboardFragment - onCreateView")
        return inflater.inflate(R.layout.main_account_dashboard, container, false)
    }

    override fun onDestroy() {
        bugSnagWrapper.leaveBreadcrumb("AccountDashboardFragment - onDestroy")
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onFragmentNotVisible() {
        super.onFragmentNotVisible()
        // Child callbacks are forwarded only for the page the pager currently shows, and only
        // after a pager exists.
        isFragmentVisible = false
        pager?.apply {
            val currentItem = currentItem
            if (fragments.isNotEmpty()) {
                fragments[currentItem].onFragmentNotVisible()
            }
        }
    }

    override fun onFragmentVisible() {
        bugSnagWrapper.leaveBreadcrumb("AccountDashboardFragment - onFragmentVisible")
        super.onFragmentVisible()
        // Set before forwarding so that the tab listeners registered in updateSections act from
        // now on.
        isFragmentVisible = true
        pager?.apply {
            val currentItem = currentItem
            if (fragments.isNotEmpty()) {
                fragments[currentItem].onFragmentVisible()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back is routed to the section in CurrentSectionState, not to pager.currentItem. The menu
        // event still goes on to super afterwards.
        if (item.itemId == android.R.id.home && fragments.isNotEmpty()) {
            fragments[currentSectionState.position].handleBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        bugSnagWrapper.leaveBreadcrumb("AccountDashboardFragment - onPause")
        // The presenter pauses before super and resumes after it, so it only runs while the
        // fragment is resumed.
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        bugSnagWrapper.leaveBreadcrumb("AccountDashboardFragment - onResume")
        super.onResume()
        presenter.onResume()
    }

    override fun onScrollToTop() {
        fragments.forEach { it.onScrollToTop() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bugSnagWrapper.leaveBreadcrumb("AccountDashboardFragment - onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
        // Does nothing if no sections exist yet, because it only looks at the first one.
        setupPullToRefresh()
        // The page a tab's link named before the tab was open.
        deepLinkUrl?.let { loadUrl(it) }
    }

    override fun updateSections(
        titles: List<String>,
        statLabels: List<String?>,
        urls: List<String>?
    ) {
        bugSnagWrapper.leaveBreadcrumb("AccountDashboardFragment - updateSections")
        // All pager work runs only when both the TabLayout and the ViewPager are found in the
        // view.
        view?.apply {
            val tabs = findViewById<TabLayout>(R.id.content_tabs)
            tabs?.apply {
                this@AccountDashboardFragment.view?.findViewById<ViewPager>(R.id.web_fragment_container)?.apply {
                    urls?.let { urls ->
                        if (urls.size != fragments.size) {
                            fragments.forEach { it.forceStopUntilNewConfigurationIsReceived() }
                        }

                        if (currentSectionState.position >= urls.size &&
                            currentSectionState.position < fragments.size
                        ) {
                            // This page leaves the active range, so it is told it is hidden before
                            // it drops out of fragments.
                            fragments[currentSectionState.position].onFragmentNotVisible()
                        }

                        (instantiatedFragments.size until urls.size).forEach {
                            // Example: 2 instantiated sections and 3 URLs. One new section is
                            // appended for urls[2].
                            instantiatedFragments += newWebNavigationFragment(urls[it])
                        }

                        activeFragmentsCount = urls.size
                    }

                    pager = this
                    if (adapter == null) {
                        adapter = AccountPagerAdapter(fragments, titles, childFragmentManager)
                        // Keeps every other page alive beside the shown one. For 3 titles the
                        // limit is 2.
                        offscreenPageLimit = titles.size - 1
                    } else {
                        (adapter as AccountPagerAdapter).apply {
                            this.titles = titles
                            // Reassigned because fragments is computed from the new active count
                            // on each read.
                            fragments = this@AccountDashboardFragment.fragments
                            notifyDataSetChanged()
                        }
                    }

                    // Clearing first stops listeners from piling up over repeated updates.
                    // setupWithViewPager then adds the TabLayout's own pager link again.
                    clearOnTabSelectedListeners()
                    setupWithViewPager(this)
                    // The tab strip is hidden when there are zero or one titles.
                    tabs.visibility = if (titles.size > 1) View.VISIBLE else View.GONE

                    // Example: position 3 with 2 active sections falls back to 0. Our tab listener
                    // is not attached yet, so section 0 is told directly that it is visible.
                    if (currentSectionState.position >= fragments.size && fragments.isNotEmpty()) {
                        currentSectionState.position = 0
                        getTabAt(0)?.select()
                        fragments[0].onFragmentVisible()
                    } else if (selectedTabPosition != currentSectionState.position) {
                        getTabAt(currentSectionState.position)?.select()
                    }

                    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabReselected(tab: TabLayout.Tab) {
                            // All three callbacks act only while this screen is visible.
                            // Re-tapping the selected tab clears and reloads that section.
                            if (isFragmentVisible) {
                                fragments[tab.position].clearAndReload()
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            if (isFragmentVisible) {
                                fragments[tab.position].onFragmentNotVisible()
                            }
                        }

                        override fun onTabSelected(tab: TabLayout.Tab) {
                            if (isFragmentVisible) {
                                fragments[tab.position].onFragmentVisible()
                            }
                        }
                    })

                    clearOnPageChangeListeners()
                    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            // The shared position follows pager swipes as well as tab taps.
                            // Analytics fire only when a label exists for that index.
                            currentSectionState.position = position
                            statLabels.getOrNull(currentSectionState.position)?.let {
                                topMenuBarAnalyticsTracker.trackTabTapped(it)
                            }
                        }
                    })
                }
            }
        }
        if (urls != null) {
            // Pairs each active section with the URL at its index. Once the pager block has run,
            // the active count equals urls.size.
            fragments.forEachIndexed { i, fragment -> fragment.onHomeUrlChanged(urls[i]) }
        }
    }

    fun loadUrl(url: String): Promise<Void, Void, Void> =
        if (fragments.isEmpty()) {
            deferredFactory.build<Void, Void, Void>().reject(null)
        } else {
            // Waits until every section is initialized. If any of them fails, the pipe's fail
            // branch returns a rejected promise.
            deferredManager.`when`(fragments.map { it.onInitialized(deferredFactory) })
                .pipe(
                    PromiseScheduler.Executor.Immediate,
                    {
                        // The first section whose canLoadUrl accepts the URL wins. Its tab is
                        // selected, every other section is cleared and reloaded, and the result is
                        // the promise from its own presenter's load.
                        val index = fragments.indexOfFirst { it.canLoadUrl(url) }
                        if (index >= 0) {
                            view?.findViewById<TabLayout>(R.id.content_tabs)?.apply {
                                getTabAt(index)?.select()
                            }
                            fragments.indices.forEach {
                                if (it != index) {
                                    fragments[it].clearAndReload()
                                }
                            }
                            fragments[index].webNavigationPresenter.loadUrl(url)
                        } else {
                            deferredFactory.build<Void, Void, Void>().reject(null)
                        }
                    }, {
                    deferredFactory.build<Void, Void, Void>().reject(null)
                }
                )
        }

    /**
     * Completed once, from initializeSections. It is exposed to callers only as a read-only
     * Deferred.
     */
    private val _isFirstLoadComplete = CompletableDeferred<Unit>()
    val isFirstLoadComplete: Deferred<Unit> = _isFirstLoadComplete

    /**
     * Gates the tab listeners so that hidden screens do not drive section visibility or reloads.
     */
    private var isFragmentVisible = false

    /**
     * Each section gets the same title, uses the tab id as both its section and parent id, has
     * pull-to-refresh and nested scrolling, and belongs to the "account" TabId.
     */
    private fun newWebNavigationFragment(url: String): WebNavigationFragment =
        webNavigationFragmentBuilderProvider.get().withTopModeConfiguration(
            homeUrl = url,
            defaultTitle = getString(R.string.customized_main_navigation_title_account),
            errorTitle = null,
            sectionId = tab?.id,
            withPullToRefresh = true,
            parentSectionId = tab?.id
        ).withNestedScrolling().build(tabId = TabId("account")).apply {
            // Keeps the instance across activity recreation, which is why initializeSections can
            // reuse the children of childFragmentManager.
            retainInstance = true
        }

    private fun setupPullToRefresh() {
        // Only the first section carries the pull gesture, and it is attached only after that
        // section initializes.
        fragments.firstOrNull()?.run {
            onInitialized(deferredFactory)?.done(PromiseScheduler.Executor.Immediate) {
                enablePullToRefresh(this)
            }
        }
    }

    private fun enablePullToRefresh(fragment: WebNavigationFragment) {
        // A pull on the first section refreshes every active section. The list is read when the
        // pull happens, not when the behaviour is set.
        fragment.refreshBehaviour = WebRefreshBehaviour.PullToRefresh {
            userInteractionTracker.trackRefreshTapped()
            fragments.forEach { it.refresh() }
        }
    }

    private fun disablePullToRefresh(fragment: WebNavigationFragment) {
        fragment.refreshBehaviour = WebRefreshBehaviour.Disabled
    }

    /**
     * Serves the already-built section instances instead of creating pages itself. Both lists can
     * be swapped and then applied with notifyDataSetChanged.
     */
    class AccountPagerAdapter(
        var fragments: List<Fragment>,
        var titles: List<String>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, 0) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Positions without a title get an empty label. For example, with 3 sections and 2
            // titles, position 2 shows "".
            return when (position) {
                in 0..titles.lastIndex -> titles[position]
                else -> ""
            }
        }
    }

    companion object {
        /**
         * Public entry point for building the fragment. It goes through the private constructor so
         * that the tab lands in the arguments Bundle.
         */
        fun build(webSectionsTab: Tab.WebSectionsTab, deepLinkUrl: String?): AccountDashboardFragment =
            AccountDashboardFragment(webSectionsTab, deepLinkUrl)
    }
}
