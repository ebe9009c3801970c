/*
 * Drives the support area screen: it loads the area at creation, keeps the last area that loaded,
 * and handles search, retry and tap events from the view. Area data comes through Rx subscriptions
 * held in one CompositeDisposable, while searches go through a promise. The stored area is shared
 * state that search results, closing search and the bookings taps all read, and only a successful
 * load replaces it. onCreate must run first because it sets the view that the other methods use.
 */
package com.elrefen.support.area.ui.presenter

import OKL.SearchHeaderViewModel
import OKL.SearchModuleViewModel

import com.elrefen.commons.log.Logger
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.statistics.analytics.SupportAreaAnalyticsTracker
import com.elrefen.statistics.analytics.SupportConversationAnalyticsTracker
import com.elrefen.support.adapter.AccountChanges
import com.elrefen.support.adapter.OpenSupportConversation
import com.elrefen.support.area.data.SupportAreaError
import com.elrefen.support.area.data.SupportAreaRepository
import com.elrefen.support.area.domain.GetSupportArea
import com.elrefen.support.area.domain.GetSupportTopics
import com.elrefen.support.area.domain.RefreshSupportArea
import com.elrefen.support.area.ui.ShouldBeEmphasized
import com.elrefen.support.area.ui.actioncommand.OpenSupportSectionActionCommandFactory
import com.elrefen.support.area.ui.view.SupportAreaView
import com.elrefen.support.area.ui.viewmodels.AppointmentBookingModuleViewModel
import com.elrefen.support.area.ui.viewmodels.BookingsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.MainTopicsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.NoTopicFoundModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SearchTopicRowViewModel
import com.elrefen.support.area.ui.viewmodels.SearchTopicViewModel
import com.elrefen.support.area.ui.viewmodels.SectionModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaTrackingContext
import com.elrefen.support.area.ui.viewmodels.SupportAreaViewModel
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import com.elrefen.support.area.ui.viewmodels.toSupportAreaViewModel
import com.elrefen.support.area.ui.viewmodels.toSupportTopicViewModel
import com.lordalin.platform.commons.base.Either

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

open class SupportAreaPresenter(
    private val getSupportArea: GetSupportArea,
    private val openSupportSectionActionCommandFactory: OpenSupportSectionActionCommandFactory,
    private val getSupportTopics: GetSupportTopics,
    private val supportAreaAnalyticsTracker: SupportAreaAnalyticsTracker,
    private val openSupportConversation: OpenSupportConversation,
    private val shouldBeEmphasized: ShouldBeEmphasized,
    private val supportConversationAnalyticsTracker: SupportConversationAnalyticsTracker,
    private val accountChanges: AccountChanges,
    private val refreshSupportArea: RefreshSupportArea
) {

    /**
     * Set only in onCreate; touching it before then throws, because a lateinit property has no
     * value yet.
     */
    private lateinit var view: SupportAreaView
    /**
     * Null until the first area loads successfully, which is how the error path tells a first
     * failure from a later one.
     */
    private var viewModel: SupportAreaViewModel? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds the last search of three or more characters, or empty after search closes; onRetry
     * uses it to choose between searching again and refreshing.
     */
    private var searchTerm: String? = null

    /**
     * False until a shown area contains a search module; it can be read from outside but is set
     * only in showSupportArea.
     */
    var isSearchEnabled = false
        private set

    open fun onCreate(view: SupportAreaView) {
        this.view = view

        // On each account change the screen returns to loading and a refresh is requested; this
        // callback shows no area itself, since only the getSupportArea subscription calls
        // showSupportArea.
        disposables.add(accountChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                this.view.showLoading()
                refreshSupportArea(SupportAreaRepository.Origin.ACCOUNT_CHANGED)
            })

        this.view.showLoading()
        // A Left value and a stream error both take the same error path, while a Right value is
        // mapped and shown, all on the main thread.
        disposables.add(getSupportArea
            .invoke()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ area ->
                when (area) {
                    is Either.Left -> showLoadingSupportTabError(area.value)
                    is Either.Right -> showSupportArea(area.value.toSupportAreaViewModel())
                }
            }, { showLoadingSupportTabError(it) }))
    }

    fun onOpenSearch() {
        supportAreaAnalyticsTracker.trackSearchIconTapped()
        showMainTopics()
    }

    fun onCloseSearch() {
        // Clearing the term makes a later onRetry refresh the area instead of repeating the
        // search.
        searchTerm = ""
        view.showSupportArea(viewModel ?: SupportAreaViewModel(emptyList()))
    }

    open fun onRetry() {
        if (searchTerm.isNullOrEmpty()) {
            view.showLoading()
            refreshSupportArea(SupportAreaRepository.Origin.RETRY)
        } else {
            onSearch(searchTerm!!)
        }
    }

    fun onSearch(searchTerm: String) {
        // A term under three characters, such as "ab", only shows the main topics module and
        // leaves any earlier stored term in place.
        if (searchTerm.length < 3) {
            showMainTopics()
        } else {
            this.searchTerm = searchTerm
            view.showLoadingSearch()
            getSupportTopics(searchTerm)
                .done(PromiseScheduler.View.UIContextual(view)) { topics ->
                    view.hideLoading()
                    // Each topic becomes a search row, and the header is inserted at index 0, so
                    // two topics give three rows with the header first.
                    val results = topics
                        .map { SearchTopicViewModel(it.toSupportTopicViewModel()) }
                        .toMutableList<SearchTopicRowViewModel>()
                        .apply { add(DEFAULT_COUNT, SearchHeaderViewModel) }
                    supportAreaAnalyticsTracker.trackSearchMatch(searchTerm)
                    view.showSearchResults(results)
                }.fail(PromiseScheduler.View.UIContextual(view)) { error ->
                    view.hideLoading()
                    // Connectivity, unknown and no-data errors show a generic search error, while
                    // a topic that is not found shows the no-match module.
                    when (error) {
                        SupportAreaError.ConnectivityError,
                        SupportAreaError.UnknownError,
                        SupportAreaError.NoDataError -> {
                            view.showSearchError()
                        }
                        is SupportAreaError.TopicNotFoundError -> {
                            val recommendedSupportTopics = findMainTopicsModule()
                            val noTopicFound = NoTopicFoundModuleViewModel(error.topic)
                            // The no-match module comes first, followed by the main topics module
                            // if the stored area has one; the stored area is left as it is, so
                            // closing search restores it.
                            view.showSupportArea(viewModel = recommendedSupportTopics?.let {
                                SupportAreaViewModel(
                                    listOf(
                                        noTopicFound,
                                        recommendedSupportTopics
                                    )
                                )
                            } ?: SupportAreaViewModel(listOf(noTopicFound)))
                            supportAreaAnalyticsTracker.trackNotMatchedSupportTopic()
                        }
                    }
                }
        }
    }

    open fun onDestroy() {
        // Disposes the account and area subscriptions; the search promise is not held here.
        disposables.clear()
    }

    open fun openDeepLink(url: String, trackingContext: SupportAreaTrackingContext) {
        trackTabClick(trackingContext)
        openSupportSectionActionCommandFactory.createForDeepLink(url).execute()
    }

    /**
     * Tracks the tab click and the conversation opening before starting the conversation;
     * startSupportFlow does the same three steps.
     */
    open fun openSupportChat(trackingContext: SupportAreaTrackingContext) {
        trackTabClick(trackingContext)
        supportConversationAnalyticsTracker.trackOpenSupportConversationFromSupportTab()
        openSupportConversation()
    }

    open fun openSupportTopic(supportTopic: SupportTopicViewModel, trackingContext: SupportAreaTrackingContext) {
        trackTabClick(trackingContext)
        openSupportSectionActionCommandFactory.createForSupportTopic(supportTopic).execute()
    }

    /**
     * Search result taps are tracked by topic title only, not through trackTabClick.
     */
    open fun openSupportTopicFromSearchResults(supportTopic: SupportTopicViewModel) {
        supportAreaAnalyticsTracker.trackOpenSupportTopicFromSearch(supportTopic.title)
        openSupportSectionActionCommandFactory.createForSupportTopic(supportTopic).execute()
    }

    /** The bookings' row, as it shows its title and description, opens the bookings module's link. */
    open fun openBookings(title: String, description: String) {
        // Does nothing when no area has loaded or it has no bookings module; otherwise the row's
        // title replaces componentCopy and its description replaces label in the copied context.
        findModule<BookingsModuleViewModel>()?.let { openDeepLink(it.url, it.trackingContext.copy(componentCopy = title, label = description)) }
    }

    /** The appointment booking's card opens its module's link. */
    open fun openAppointmentBooking(title: String, buttonText: String) {
        // Uses the same lookup, but the button text becomes componentCopy and the card title
        // becomes moduleTitle.
        findModule<AppointmentBookingModuleViewModel>()?.let { openDeepLink(it.url, it.trackingContext.copy(componentCopy = buttonText, moduleTitle = title)) }
    }

    /** The shown area's first module of type [T], in a section too. */
    private inline fun <reified T : SupportAreaModuleViewModel> findModule(): T? =
        viewModel?.sections?.flatMap { if (it is SectionModuleViewModel) it.modules else listOf(it) }?.filterIsInstance<T>()?.firstOrNull()

    open fun startSupportFlow(trackingContext: SupportAreaTrackingContext) {
        trackTabClick(trackingContext)
        supportConversationAnalyticsTracker.trackOpenSupportConversationFromSupportTab()
        openSupportConversation()
    }

    // Search is only available when the loaded area contains a search module
    private fun showSupportArea(viewModel: SupportAreaViewModel) {
        // The view is only ever told to show search here, never to hide it.
        isSearchEnabled = viewModel.sections.any { it is SearchModuleViewModel }
        if (isSearchEnabled) view.showSearch()
        this.viewModel = viewModel
        view.hideLoading()
        view.showSupportArea(viewModel)
    }

    private fun showLoadingSupportTabError(error: Throwable) {
        Logger.e("SupportAreaPresenter", "Error receiving support area", error)
        view.hideLoading()
        // An error after a successful load keeps the earlier area on screen; the error view
        // appears only when nothing has loaded.
        if (viewModel == null) {
            view.showError()
        }
    }

    /**
     * Checks only top-level sections, unlike findModule, so a main topics module nested in a
     * section is not found.
     */
    private fun findMainTopicsModule() = viewModel?.sections?.find { it is MainTopicsModuleViewModel }

    private fun showMainTopics() {
        val viewModel = findMainTopicsModule()
        // Shows just the main topics module, or an empty area, without replacing the stored area.
        this.view.showSupportArea(
            viewModel = viewModel?.let { SupportAreaViewModel(listOf(viewModel)) } ?: SupportAreaViewModel(emptyList())
        )
    }

    private fun trackTabClick(trackingContext: SupportAreaTrackingContext) {
        supportAreaAnalyticsTracker.trackSupportTabClickEvent(
            componentType = trackingContext.componentType,
            componentCopy = trackingContext.componentCopy,
            contentCategory = trackingContext.contentCategory,
            contentGroup = trackingContext.contentGroup,
            content = trackingContext.content,
            moduleTitle = trackingContext.moduleTitle,
            moduleName = trackingContext.moduleName,
            infoDetail = trackingContext.infoDetail,
            position = trackingContext.position,
            tagLabel = trackingContext.tagLabel
        )
    }

    companion object {
        /**
         * Index at which the search header is inserted, which makes it the first result row.
         */
        const val DEFAULT_COUNT = 0
    }
}
