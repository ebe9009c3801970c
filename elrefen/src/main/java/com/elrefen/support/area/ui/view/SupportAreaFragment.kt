/*
 * Shows the support area screen: it inflates a layout holding a skeleton, an error view and a
 * container, hands itself to the presenter, and then redraws whatever the presenter asks for
 * through the view callbacks. Support area sections are drawn by renderers from an injected
 * factory, while search results replace them with a RecyclerView list backed by a renderer
 * adapter. User actions from section renderers and search rows come back through the listener
 * methods and go straight to the presenter. A search menu item turns query text into a debounced
 * stream whose subscription, like the renderers, is released in onDestroy.
 */
package com.elrefen.support.area.ui.view

import OKL.SearchHeaderViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.core.view.plusAssign
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pedrogomez.renderers.ListAdapteeCollection
import com.pedrogomez.renderers.RVRendererAdapter
import com.pedrogomez.renderers.RendererBuilder
import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.support.area.ui.presenter.SupportAreaPresenter
import com.elrefen.support.area.ui.view.decorations.SupportAreaFullDividerItemDecoration
import com.elrefen.support.area.ui.view.decorations.SupportAreaPartialDividerItemDecoration
import com.elrefen.support.area.ui.view.renderer.SupportAreaRenderer
import com.elrefen.support.area.ui.view.renderer.factory.SupportAreaRendererFactory
import com.elrefen.support.area.ui.view.renderer.search.Listener
import com.elrefen.support.area.ui.view.renderer.search.SearchTopicHeaderRenderer
import com.elrefen.support.area.ui.view.renderer.search.SearchTopicRenderer
import com.elrefen.support.area.ui.viewmodels.SearchTopicRowViewModel
import com.elrefen.support.area.ui.viewmodels.SearchTopicViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaTrackingContext
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.ui.view.SimpleCustomizableToolbarView
import com.elrefen.ui.view.ToolbarController

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import telefonica.de.blau.R

/**
 * Acts as the presenter's view, as the action listener passed to every section renderer, and as a
 * toolbar view that hides the back button.
 */
class SupportAreaFragment : BaseFragment(), SupportAreaView, SupportAreaActionsListener,
    SimpleCustomizableToolbarView {

    /**
     * Injector typed to this fragment; buildInjectionComponent obtains it from the hosting
     * activity's InjectionComponentProvider.
     */
    interface SupportAreaFragmentComponent : Injector<SupportAreaFragment>

    interface InjectionComponentProvider {
        fun getSupportAreaFragment(): SupportAreaFragmentComponent
    }

    @Inject
    lateinit var supportAreaPresenter: SupportAreaPresenter

    @Inject
    lateinit var feedbackProvider: FeedbackProvider

    @Inject
    lateinit var supportAreaRendererFactory: SupportAreaRendererFactory

    @Inject
    lateinit var supportAreaPartialDividerItemDecoration: SupportAreaPartialDividerItemDecoration

    @Inject
    lateinit var supportAreaFullDividerItemDecoration: SupportAreaFullDividerItemDecoration

    /**
     * Holds every query subscription made in setupSearchView; it is cleared only in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()
    private val renderers = ArrayList<SupportAreaRenderer>()

    private lateinit var errorContainer: LoadErrorFeedbackView
    private lateinit var skeleton: LinearLayout
    private lateinit var supportAreaContainer: LinearLayout
    private lateinit var scrollView: NestedScrollView
    /**
     * Null until onCreateOptionsMenu runs, so showSearch and onPause use safe calls and do nothing
     * before the menu exists.
     */
    private var searchAction: MenuItem? = null
    /**
     * Set on expand and reset on collapse, so onCloseSearch is sent once per opened search, even
     * when onPause is what collapses the view.
     */
    private var isSearchOpen: Boolean = false

    /**
     * Shared by every SearchTopicRenderer prototype; a picked result goes to the presenter's
     * search-specific open method rather than openSupportTopic.
     */
    private val onSearchTopicSelected = object : Listener {
        override fun onOptionSelected(supportTopic: SupportTopicViewModel) {
            supportAreaPresenter.openSupportTopicFromSearchResults(supportTopic)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.support_area_fragment, container, false)
    }

    /**
     * initViews must run before presenter.onCreate: the presenter can call back into methods such
     * as showLoading, which read the lateinit views and would throw if they were not yet assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupMenu()
        supportAreaPresenter.onCreate(this)
    }

    override fun set(controller: ToolbarController) {
        controller.hideBack()
    }

    /**
     * Collapsing the search before pausing fires onMenuItemActionCollapse, so a search left open
     * ends with onCloseSearch.
     */
    override fun onPause() {
        searchAction?.collapseActionView()
        super.onPause()
    }

    override fun onFragmentVisible() {
        screenTransitionController.onScreenChanged(Screen.SUPPORT)
    }

    override fun onScrollToTop() {
        scrollView.smoothScrollTo(0, 0)
    }

    override fun onBackShouldProceed(): Boolean = true

    /**
     * Empties the container and hides any error so only the skeleton shows; showLoadingSearch does
     * exactly the same.
     */
    override fun showLoading() {
        supportAreaContainer.removeAllViews()
        errorContainer.isVisible = false
        skeleton.isVisible = true
    }

    override fun showLoadingSearch() {
        supportAreaContainer.removeAllViews()
        errorContainer.isVisible = false
        skeleton.isVisible = true
    }

    /**
     * Only hides the skeleton; whether the error view or content appears is left to the show
     * methods that follow.
     */
    override fun hideLoading() {
        skeleton.isVisible = false
    }

    /**
     * Unlike showSearchError, leaves the container's views in place; after showLoading the
     * container is already empty.
     */
    override fun showError() {
        errorContainer.setDescription(getString(R.string.support_area_load_error))
        errorContainer.isVisible = true
    }

    override fun showSearchError() {
        supportAreaContainer.removeAllViews()
        errorContainer.setDescription(getString(R.string.support_area_search_error))
        errorContainer.isVisible = true
    }

    override fun showSearchResults(topics: List<SearchTopicRowViewModel>) {
        supportAreaContainer.removeAllViews()
        renderSearchResultsList(topics)
    }

    /**
     * Old renderers are destroyed and dropped before the new ones are built, so no renderer from
     * an earlier load stays active.
     */
    override fun showSupportArea(supportAreaModules: SupportAreaViewModel) {
        errorContainer.isVisible = false
        supportAreaContainer.removeAllViews()
        renderers.forEach { it.onDestroy() }
        renderers.clear()

        for (section in supportAreaModules.sections) {
            val renderer = supportAreaRendererFactory
                .createRendererFor(section, supportAreaContainer, this, this)
            // Renderers are kept so that onDestroy can forward to each one. Every showSupportArea
            // call first destroys the previous renderers and then fills this list again.
            renderers += renderer
            renderer.render()
        }
    }

    override fun showSearch() {
        searchAction?.isVisible = true
    }

    /**
     * Clearing compositeDisposable stops the debounced search stream from calling the presenter
     * after it has been destroyed.
     */
    override fun onDestroy() {
        supportAreaPresenter.onDestroy()
        compositeDisposable.clear()
        renderers.forEach { it.onDestroy() }
        super.onDestroy()
    }

    override fun onSupportMainTopicSelected(
        supportTopic: SupportTopicViewModel,
        trackingContext: SupportAreaTrackingContext
    ) {
        supportAreaPresenter.openSupportTopic(supportTopic, trackingContext)
    }

    override fun onStartSupportFlow(trackingContext: SupportAreaTrackingContext) {
        supportAreaPresenter.startSupportFlow(trackingContext)
    }

    /**
     * A null url is ignored and no deep link is opened.
     */
    override fun onOpenDeepLink(url: String?, trackingContext: SupportAreaTrackingContext) {
        url?.let { supportAreaPresenter.openDeepLink(it, trackingContext) }
    }

    override fun onOpenSupportChat(trackingContext: SupportAreaTrackingContext) {
        supportAreaPresenter.openSupportChat(trackingContext)
    }

    override fun onOpenBookings(title: String, description: String) {
        supportAreaPresenter.openBookings(title, description)
    }

    override fun onMakeAppointmentClick(title: String, buttonText: String) {
        supportAreaPresenter.openAppointmentBooking(title, buttonText)
    }

    override fun onReportAProblem(url: String, trackingContext: SupportAreaTrackingContext) {
        supportAreaPresenter.openDeepLink(url, trackingContext)
    }

    /**
     * The toast appears only while the fragment is visible; otherwise the message is dropped.
     */
    fun showTicketCreationFailedError(error: String) {
        if (isVisible) {
            feedbackProvider.toast(error, Toast.LENGTH_LONG).show()
        }
    }

    private fun initViews(view: View) {
        // The !! makes a missing view id fail here with an exception instead of at its first use.
        errorContainer = view.findViewById<LoadErrorFeedbackView>(R.id.support_area_error_container)!!
        skeleton = view.findViewById<LinearLayout>(R.id.support_area_skeleton)!!
        supportAreaContainer = view.findViewById<LinearLayout>(R.id.support_area_container)!!
        // The same error view and retry button serve both the load error and the search error, so
        // onRetry is reached from either.
        errorContainer.setButtonClickListener {
            supportAreaPresenter.onRetry()
        }
        scrollView = view.findViewById<NestedScrollView>(R.id.support_area_scroll_view)!!
    }

    private fun renderSearchResultsList(topics: List<SearchTopicRowViewModel>) {
        // Inflating with attachToRoot false gives the list the container's layout params without
        // adding it; the plusAssign below adds it once.
        val searchListContainer =
            (LayoutInflater.from(context)
                .inflate(
                    R.layout.support_area_search_topics,
                    supportAreaContainer,
                    false
                ) as RecyclerView)
                .apply {
                    layoutManager = LinearLayoutManager(this@SupportAreaFragment.context)
                    // Each showSearchResults builds a fresh RecyclerView, so both decorations are
                    // added to a new list and never stack on an old one.
                    addItemDecoration(supportAreaPartialDividerItemDecoration)
                    addItemDecoration(supportAreaFullDividerItemDecoration)
                }
        supportAreaContainer += searchListContainer

        // Each bind maps a row class to the renderer class registered by the preceding
        // withPrototype: header rows use the header renderer, topic rows the topic renderer.
        val rendererBuilder = RendererBuilder<SearchTopicRowViewModel>()
            .withPrototype(SearchTopicHeaderRenderer())
            .bind(SearchHeaderViewModel::class.java, SearchTopicHeaderRenderer::class.java)
            .withPrototype(SearchTopicRenderer(onSearchTopicSelected))
            .bind(SearchTopicViewModel::class.java, SearchTopicRenderer::class.java)

        // A new adapter over the given list is made for every results update.
        searchListContainer.adapter = RVRendererAdapter(rendererBuilder, ListAdapteeCollection(topics))
    }

    private fun setupMenu() {
        // Without this the fragment never receives onCreateOptionsMenu, so the search item and its
        // query stream are never set up.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        setupSearchView(menuInflater, menu)
    }

    private fun setupSearchView(menuInflater: MenuInflater, menu: Menu) {
        menuInflater.inflate(R.menu.menu_support_area, menu)
        searchAction = menu.findItem(R.id.action_search)
        (searchAction?.actionView as SearchView).apply {
            // SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW lets the item expand and collapse its
            // SearchView, which is what fires the expand listener below.
            searchAction?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            setIconifiedByDefault(true)

            searchAction?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Returning true allows the expansion; the screen change and onOpenSearch run on
                // every expand.
                override fun onMenuItemActionExpand(item: MenuItem) = true.also {
                    isSearchOpen = true
                    screenTransitionController.onScreenChanged(Screen.SUPPORT_SEARCH)
                    supportAreaPresenter.onOpenSearch()
                }

                // The isSearchOpen check keeps a collapse that follows no expand from sending
                // onCloseSearch.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean = true.also {
                    if (isSearchOpen) {
                        isSearchOpen = false
                        supportAreaPresenter.onCloseSearch()
                    }
                }
            })

            // Query text is lowercased, trimmed and debounced before reaching the presenter
            val querySubscription: Disposable =
                Observable
                    .create<String> { emitter ->
                        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                            // Change and submit feed the same stream; null text becomes an empty
                            // string, so clearing the field still reaches the presenter after the
                            // debounce.
                            override fun onQueryTextChange(newText: String?): Boolean {
                                emitter.onNext(newText.orEmpty())
                                return true
                            }

                            override fun onQueryTextSubmit(query: String?): Boolean {
                                emitter.onNext(query.orEmpty())
                                return true
                            }
                        })
                    }
                    .map { query -> query.lowercase(Locale.getDefault()).trim() }
                    .debounce(SEARCH_DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { supportAreaPresenter.onSearch(it) }

            // For example, typing "SIM " and then "SIM" within 250 ms yields one value, "sim"; a
            // later "Sim" is dropped by distinctUntilChanged because it maps to the same "sim".
            // observeOn is needed because debounce emits on a computation thread.
            compositeDisposable.add(querySubscription)
        }

        // Visibility follows the presenter when the menu is created; showSearch can turn it on
        // afterwards.
        searchAction?.isVisible = supportAreaPresenter.isSearchEnabled
    }

    override fun buildInjectionComponent(ioCActivity: IoCActivity): SupportAreaFragmentComponent {
        return ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .getSupportAreaFragment()
    }

    companion object {
        /**
         * Milliseconds without query changes before the latest query is sent to the presenter.
         */
        private const val SEARCH_DEBOUNCE_TIMEOUT = 250L
        fun build() = SupportAreaFragment()
    }
}
