/*
 * Presenter for the main bottom-navigation screen, driven by the activity lifecycle calls
 * onCreate, onResume, onPostResume, onPause and onDestroy. When an account is logged in, onCreate
 * starts collectors for navigation tabs, maintenance info, tab status, consent requests and unread
 * support messages, and each of them pushes its updates into the view. Section changes are
 * requested through setCurrentSection, and each navigation state emitted by getNavBarTabs
 * refreshes the cached section items and the selected section. Maintenance info gates every
 * selection: a section under maintenance shows the maintenance screen, and if it is the current
 * section the presenter moves to the first other section that is not under maintenance. The view
 * field starts and ends as an empty view, so callbacks that arrive outside onCreate..onDestroy
 * never reach a real screen.
 */
package com.elrefen.core.navigation.presenter

import com.annimon.stream.Optional
import com.elrefen.apprating.domain.AppRatingNotificationHandler
import com.elrefen.axiros.Axiros
import com.elrefen.callinterceptor.domain.usecase.CallInterceptorSolutionTrackingHandler
import com.elrefen.callinterceptor.domain.usecase.RefreshCallInterceptorConfig
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScope
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnostics
import com.elrefen.consentsgathering.domain.LaunchConsentsGatheringFlow
import com.elrefen.consentsgathering.domain.ListenConsentsGatheringIsRequiredByAppEvent
import com.elrefen.core.adapter.commons.ShowSectionMaintenanceMode
import com.elrefen.core.adapter.web.BottomNavigationTabAdapter
import com.elrefen.core.navigation.domain.SectionNavigationState
import com.elrefen.core.navigation.domain.SectionStateChangedReason
import com.elrefen.core.navigation.presenter.permissions.PermissionsHandler
import com.elrefen.core.navigation.presenter.profiletotop.ProfileToTopHandler
import com.elrefen.core.navigation.view.MainNavigationEmptyView
import com.elrefen.core.navigation.view.MainNavigationView
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.explore.content.usecase.AccountChanges
import com.elrefen.inappmessages.domain.model.MessageLocation
import com.elrefen.liveperson.LivePerson
import com.elrefen.logging.bugsnag.BugSnagWrapper
import com.elrefen.maintenance.domain.GetMaintenanceInfo
import com.elrefen.maintenance.domain.MaintenanceInfo
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarTabs
import com.elrefen.messenger.bottomnavbar.domain.GetTab
import com.elrefen.messenger.bottomnavbar.domain.GetWebSectionTabs
import com.elrefen.messenger.bottomnavbar.domain.GetWebTabs
import com.elrefen.messenger.bottomnavbar.domain.IsAssistantTab
import com.elrefen.messenger.bottomnavbar.domain.SectionChangedEvent
import com.elrefen.messenger.bottomnavbar.domain.SetCurrentSection
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.messenger.bottomnavbar.domain.toTabId
import com.elrefen.messenger.deeplinking.domain.PopDeferredDeepLinkUri
import com.elrefen.messenger.deeplinking.domain.PopDeferredMvnoCommTrackingData
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.inappmessages.domain.ShowInAppMessageByLocationIfPresent
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.multiaccount.usecase.IsMultiAccountEnabled
import com.elrefen.messenger.permissions.handler.InitialPermissionsHandler
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector
import com.elrefen.messenger.ui.animation.SplashFinishedMonitor
import com.elrefen.nativecontacts.ContactsFeatureStatus
import com.elrefen.nativecontacts.domain.usecases.ClearNormalizedNativeContacts
import com.elrefen.nativecontacts.domain.usecases.LoadNormalizedNativeContacts
import com.elrefen.pendingtasks.domain.ExecutePendingTasks
import com.elrefen.pendingtasks.domain.IsAccessGranted
import com.elrefen.statistics.analytics.MainNavigationTracker
import com.elrefen.support.area.data.SupportAreaRepository
import com.elrefen.support.area.domain.RefreshSupportArea
import com.elrefen.ui.common.component.toolbar.item.model.SectionNavigationItem
import com.elrefen.userevents.domain.UserEvents
import com.elrefen.userevents.domain.usecases.SendUserEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Implements the app rating listener so the handler can ask for the rating dialog; it is
 * registered only while resumed with access granted and is removed in onPause.
 */
class MainNavigationPresenter(
    private val isMultiAccountEnabled: IsMultiAccountEnabled,
    private val appRatingNotificationHandler: AppRatingNotificationHandler,
    private val isAccessGranted: IsAccessGranted,
    private val mainNavigationEmptyView: MainNavigationEmptyView,
    private val getNavBarTabs: GetNavBarTabs,
    private val getWebTabs: GetWebTabs,
    private val getTab: GetTab,
    private val getWebSectionTabs: GetWebSectionTabs,
    private val splashFinishedMonitor: SplashFinishedMonitor,
    private val popDeferredDeepLinkUri: PopDeferredDeepLinkUri,
    private val popDeferredMvnoCommTrackingData: PopDeferredMvnoCommTrackingData,
    private val processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback,
    private val hasLoggedAccount: HasLoggedAccount,
    private val executePendingTasks: ExecutePendingTasks,
    private val bugSnagWrapper: BugSnagWrapper,
    private val showInAppMessageByLocationIfPresent: ShowInAppMessageByLocationIfPresent,
    private val loadNormalizedNativeContacts: LoadNormalizedNativeContacts,
    private val clearNormalizedNativeContacts: ClearNormalizedNativeContacts,
    private val refreshSupportArea: RefreshSupportArea,
    private val connectivityDiagnostics: ConnectivityDiagnostics,
    private val getMaintenanceInfo: GetMaintenanceInfo,
    private val showSectionMaintenanceMode: ShowSectionMaintenanceMode,
    private val profileToTopHandler: ProfileToTopHandler,
    private val permissionsHandler: PermissionsHandler,
    private val callInterceptorSolutionTrackingHandler: CallInterceptorSolutionTrackingHandler,
    private val refreshCallInterceptorConfig: RefreshCallInterceptorConfig,
    private val initialPermissionsHandler: InitialPermissionsHandler,
    private val axiros: Axiros,
    private val tabBarAdapter: BottomNavigationTabAdapter,
    private val activityLifecycleCoroutineScope: ActivityLifecycleCoroutineScope,
    private val accountChanges: AccountChanges,
    private val listenConsentsGatheringIsRequiredByAppEvent: ListenConsentsGatheringIsRequiredByAppEvent,
    private val launchConsentsGatheringFlow: LaunchConsentsGatheringFlow,
    private val contactsFeatureStatus: ContactsFeatureStatus,
    private val livePerson: LivePerson,
    private val setCurrentSection: SetCurrentSection,
    private val sendUserEvent: SendUserEvent,
    private val isAssistantTab: IsAssistantTab,
    private val mainNavigationTracker: MainNavigationTracker
) : AppRatingNotificationHandler.AppRatingNotificationListener {
    // Null until getMaintenanceInfo first emits. While it is null, every "== true" maintenance
    // check below is false, so no section counts as under maintenance.
    private var maintenanceInfo: MaintenanceInfo? = null
    // Empty until the first navigation state is applied. It is read to detect leaving explore and
    // to recheck maintenance on resume.
    private var currentTabId: Optional<TabId> = Optional.empty()
    private val disposables = CompositeDisposable()
    // Kept apart from disposables and replaced in onCreate even without a logged account, so
    // onDestroy disposes it separately.
    private var accountChangesDisposable: Disposable = Disposables.empty()
    // Replaced wholesale on each navigation emission. Its order decides which section the
    // maintenance fallback picks, and trackMainSectionTapped looks titles up here.
    private val sectionNavigationItems = ArrayList<SectionNavigationItem>()
    // Defaults to the empty view, so calls made before onCreate or after onDestroy hit a harmless
    // view instead of a destroyed screen.
    private var view: MainNavigationView = mainNavigationEmptyView
    // True only when resumed with a logged account; the maintenance subscription checks it to
    // decide whether to recheck the current section immediately.
    private var isResumed: Boolean = false
    // True between onResume and onPause, whatever the account state. It decides whether the
    // asynchronous access check may still register the listener.
    private var isScreenResumed: Boolean = false

    // Hides the bottom bar while the soft keyboard is shown and restores it when the keyboard is
    // hidden, whether or not the user caused the change.
    private val keyboardListener = object : SoftKeyboardDetector.Listener {
        override fun onKeyboardHeightChanged(newHeight: Int) {
            // no-op
        }

        override fun onKeyboardShown(byUser: Boolean) {
            view.hideBottomBar()
        }

        override fun onKeyboardHidden(byUser: Boolean) {
            view.showBottomBar()
        }
    }

    // Does nothing until a section has been selected at least once.
    private fun checkMaintenanceStatusForCurrentSectionAndMoveToAnotherIfNeeded() {
        currentTabId.ifPresent { tabId ->
            checkMaintenanceStatusForSectionAndMoveToAnotherSectionIfNeeded(tabId)
        }
    }

    // Returns true only when a move to another section was requested. Example: with items
    // [explore, support, profile], explore under maintenance and support not, it shows maintenance
    // for explore, requests support and returns true. If every other section is also under
    // maintenance, it shows the maintenance screen but returns false.
    private fun checkMaintenanceStatusForSectionAndMoveToAnotherSectionIfNeeded(tabId: TabId): Boolean {
        if (maintenanceInfo?.isSectionMaintenanceEnabled(tabId.toMaintenanceSection()) == true) {
            showSectionMaintenanceMode(tabId.toMaintenanceSection())

            // Fallback candidates keep the order of the cached navigation items; the section being
            // checked itself is skipped.
            val availableSectionTabIds: List<TabId> = sectionNavigationItems.map { it.tabId }
            val notInCurrentSectionTabId = availableSectionTabIds.firstOrNull {
                it.value != tabId.value && maintenanceInfo?.isSectionMaintenanceEnabled(it.toMaintenanceSection()) == false
            }

            notInCurrentSectionTabId?.let {
                setCurrentSection(SectionChangedEvent(tabId = it))
                return true
            }
        }

        return false
    }

    // Updates the cache before the view so lookups from taps and the maintenance fallback see the
    // same sections the user sees.
    private fun onSectionsViewModelChanged(viewModel: SectionsViewModel) {
        val sectionInformation = viewModel.sections
        sectionNavigationItems.clear()
        sectionNavigationItems.addAll(sectionInformation)
        view.setNavigationItems(sectionNavigationItems)
    }

    // The destructured names follow the component order of SectionNavigationState, and the local
    // currentTabId shadows the field, so "this." is needed to reach the stored one.
    private fun onCurrentSectionStateChanged(currentSectionState: SectionNavigationState) {
        val (sections, currentTabId, reason) = currentSectionState

        // Fires the EXPLORE user event whenever a new state arrives while the stored previous tab
        // is explore, including a state that keeps explore selected.
        this.currentTabId.ifPresent { tabId ->
            if (tabId == TabId("explore")) {
                sendUserEvent(UserEvents.EXPLORE)
            }
        }
        this.currentTabId = Optional.of(currentTabId)

        view.setSectionAsSelected(currentTabId)
        // Content is shown only if the selected id is among the state's sections, and never for
        // the assistant tab. In-app messages appear only for tab clicks or back navigation.
        sections.firstOrNull { it.id == currentTabId }
            ?.let {
                if (!isAssistantTab(currentTabId)) {
                    view.showSectionContent(it)
                }

                if (reason == SectionStateChangedReason.CLICK_ON_TAB_OR_BACK) {
                    tryToShowInAppMessage(currentTabId)
                }
            }
    }

    // Clearing first lets a count of 0 remove the badge and any new count replace the old one;
    // e.g. 3 then 0 leaves no badge.
    private fun onSupportNotificationStateChanged(unreadMessagesCount: Int) {
        view.hideSectionNotification(TabId("support"))
        if (unreadMessagesCount > 0) {
            view.showSectionNotification(TabId("support"), unreadMessagesCount)
        }
    }

    private fun toSectionsViewModel(navigationState: SectionNavigationState): SectionsViewModel {
        val sectionInformation = navigationState.sections.map { it.toSectionNavigationItem() }
        return SectionsViewModel(sectionInformation)
    }

    // The access check is asynchronous, so isScreenResumed is rechecked in the callback; if
    // onPause ran before the promise resolved, the listener is not registered. The listener does
    // not depend on a logged account, but the maintenance recheck and the refreshes do.
    fun onResume() {
        isScreenResumed = true
        isAccessGranted().done(PromiseScheduler.View.UI) { accessGranted ->
            if (accessGranted && isScreenResumed) registerListeners()
        }
        if (hasLoggedAccount.get()) {
            isResumed = true
            checkMaintenanceStatusForCurrentSectionAndMoveToAnotherIfNeeded()
            refreshSupportArea(SupportAreaRepository.Origin.MAIN)
            refreshCallInterceptorConfig()
        }
    }

    private fun registerListeners() {
        appRatingNotificationHandler.setListener(this)
    }

    private fun runConnectivityChecks() {
        connectivityDiagnostics.onStart()
    }

    // Errors are swallowed. The subscription goes into disposables so onDestroy cancels it; this
    // runs at logged-in creation and again after a permission result.
    fun loadContacts() {
        if (contactsFeatureStatus.isEnabled()) {
            val loadContacts = loadNormalizedNativeContacts()
                .subscribe({}, { })
            disposables.add(loadContacts)
        }
    }

    // A restored section is selected again through the maintenance gate; otherwise the web-based
    // tabs are preloaded. Nothing happens without a logged account.
    fun afterCreate(restoredSection: Optional<TabId>) {
        if (hasLoggedAccount.get()) {
            if (restoredSection.isPresent) {
                selectSection(restoredSection.get())
            } else {
                view.preloadWebBasedTabs(getWebTabs.invoke(), getWebSectionTabs())
            }
        }
    }

    // Tracks only taps on sections present in the cached items. The highlight state is read before
    // tracking so it reflects the badge the user tapped.
    fun trackMainSectionTapped(tabId: TabId, position: Int) {
        val isSectionHighlighted = view.isSectionNotificationVisible(tabId)
        sectionNavigationItems.firstOrNull { it.tabId == tabId }
            ?.title
            ?.let { title ->
                mainNavigationTracker.trackMainSectionTapped(title, position,
                    isSectionHighlighted)

                val breadcrumb = "MainNavigation - $tabId"
                bugSnagWrapper.leaveBreadcrumb(breadcrumb)
            }
    }

    // The message location is looked up by the tab id's raw value.
    fun tryToShowInAppMessage(section: TabId) {
        showInAppMessageByLocationIfPresent(MessageLocation.getSectionByName(section.value))
    }

    override fun onOpenAppRatingNotification() {
        view.showAppRatingDialog()
    }

    // Returns true when the section is under maintenance, in which case no section change is
    // requested. A missing reason is sent as OTHER.
    fun selectSection(key: TabId, reason : SectionStateChangedReason? = null): Boolean {
        val isSectionInMaintenance = maintenanceInfo?.isSectionMaintenanceEnabled(key.toMaintenanceSection()) == true
        if (isSectionInMaintenance) {
            showSectionMaintenanceMode(key.toMaintenanceSection())
        } else {
            setCurrentSection(SectionChangedEvent(tabId =  key, sectionStateChangedReason = reason ?: SectionStateChangedReason.OTHER))
        }

        return isSectionInMaintenance
    }

    // LIFECYCLE
    fun onCreate(mainView: MainNavigationView, softKeyboardDetector: SoftKeyboardDetector) {
        // The view must be set before onCreateAndLogged starts its collectors, because they write
        // to it. The account-changes subscription runs even without a logged account, and only the
        // ENABLED status has an effect.
        this.view = mainView

        softKeyboardDetector.setListener(keyboardListener)

        if (hasLoggedAccount.get()) {
            onCreateAndLogged()
        }

        val singleClusterEnabled = accountChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                when (status) {
                    AccountChanges.AccountStatus.ENABLED -> view.removeExploreFragment()
                    else -> {/* no-op */
                    }
                }
            }
        accountChangesDisposable = singleClusterEnabled
    }

    private fun onCreateAndLogged() {
        // These coroutines are tied to the activity lifecycle scope rather than to disposables, so
        // onDestroy does not cancel them here.
        activityLifecycleCoroutineScope.launchWhenCreated {
            getNavBarTabs()
                .distinctUntilChanged()
                .collect {
                    onSectionsViewModelChanged(toSectionsViewModel(it))
                    // When a redirect was requested, this state's selection is not applied; the
                    // redirected section is requested instead.
                    if(!checkMaintenanceStatusForSectionAndMoveToAnotherSectionIfNeeded(it.currentSection)) {
                        onCurrentSectionStateChanged(it)
                    }
                }
        }

        val maintenanceDisposable = getMaintenanceInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info ->
                maintenanceInfo = info
                // While paused, the new info is only stored; onResume rechecks the current
                // section.
                if(isResumed) {
                    checkMaintenanceStatusForCurrentSectionAndMoveToAnotherIfNeeded()
                }
            }
        disposables.add(maintenanceDisposable)

        activityLifecycleCoroutineScope.launchWhenCreated {
            tabBarAdapter.tabStatus
                .collect { newStatus ->
                    view.onSectionStatusChange(newStatus.tabId, newStatus)
                }
        }

        activityLifecycleCoroutineScope.launchWhenCreated {
            listenConsentsGatheringIsRequiredByAppEvent()
                .filter { it }
                .collect {
                    launchConsentsGatheringFlow()
                }
        }

        activityLifecycleCoroutineScope.launchWhenCreated {
            livePerson.getUnreadMessagesCount()
                .collect { onSupportNotificationStateChanged(it) }
        }

        // Contacts, profile-to-top and call interceptor tracking start only once, at logged-in
        // creation.
        loadContacts()
        profileToTopHandler.onCreateProfileToTop()
        callInterceptorSolutionTrackingHandler.onApplicationOpen()
    }

    // The view is reset first so late emissions reach the empty view. A disposed
    // CompositeDisposable disposes anything added later, so this presenter cannot be reused after
    // onDestroy.
    fun onDestroy() {
        view = mainNavigationEmptyView
        disposables.dispose()
        accountChangesDisposable.dispose()
        clearNormalizedNativeContacts()
    }

    // Tab taps and back navigation carry CLICK_ON_TAB_OR_BACK, which is what lets an in-app
    // message show for the new section.
    fun onSectionChangeRequested(section: TabId) {
        selectSection(section, SectionStateChangedReason.CLICK_ON_TAB_OR_BACK)
    }

    // Each logged-in post-resume adds a new splash-finished subscription to disposables.
    fun onPostResume() {
        if (hasLoggedAccount.get()) {
            onAccountLogged()
        }
    }

    // Opening the assistant is blocked the same way as selecting a section under maintenance.
    fun onOpenAssistantTab(assistantTab: TabId) {
        if(maintenanceInfo?.isSectionMaintenanceEnabled(assistantTab.toMaintenanceSection()) == true) {
            showSectionMaintenanceMode(assistantTab.toMaintenanceSection())
        }
        else {
            view.openAssistantInConversationMode()
        }
    }

    private fun onAccountLogged() {
        splashFinishedMonitor.isFinished()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SplashFinishedSubscriber(this))
            .apply { disposables.add(this) }
    }

    // Nothing runs until the splash has finished. Inside the pending-task block, the deferred deep
    // link is popped once, and the tracking data is popped only when a link exists, then passed
    // along with it.
    fun executePendingTasks(isSplashFinished: Boolean) {
        if (isSplashFinished) {
            executePendingTasks.executeFirstPendingTask {
                runConnectivityChecks()
                axiros.start()

                popDeferredDeepLinkUri()
                    .ifPresent {
                        val converstionTracking = popDeferredMvnoCommTrackingData()
                        processDeepLinkWithWebViewFallback(it, mvnoCommTrackingData = converstionTracking)
                    }
            }
        }
    }

    // The account switcher is reloaded only when multi-account is enabled.
    fun onStartFromProfileReceived() {
        profileToTopHandler.onStartFromProfileReceived()

        if (isMultiAccountEnabled.executeSync()) {
            view.reloadAccountSwitcherData()
        }
    }

    // Unknown tab ids are ignored. The URL is still passed to the view even when selectSection hit
    // maintenance and did not switch.
    fun onTabIntentReceived(tabId: String, tabUrl: String?) {
        getTab.invoke(tabId.toTabId())?.let { selectedSection ->
            selectSection(selectedSection.id)
            tabUrl?.let { view.onNewUrl(selectedSection, tabUrl) }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Contacts are reloaded through the callback the permissions handler receives.
        permissionsHandler.onRequestPermissionsResult(requestCode, permissions, grantResults) {
            loadContacts()
        }
    }

    fun onPermissionsScreenClosed() {
        initialPermissionsHandler.onInitialPermissionsExplained()
    }

    fun onPendingTaskExecuted() {
        executePendingTasks.freePendingTaskLock()
    }

    fun onSectionReselected() {
        view.scrollToTop()
    }

    // Clears both flags and the rating listener, so a late access-check callback or a rating
    // prompt cannot act while paused.
    fun onPause() {
        isResumed = false
        isScreenResumed = false
        appRatingNotificationHandler.setListener(null)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
