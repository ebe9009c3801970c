/*
 * Presenter that turns webBL's state stream into view updates, load promises and page-load
 * analytics. onActivityCreated subscribes to webStates twice: once to map status to reload,
 * loading or page views, and once to forward toolbar changes. loadUrl hands back a Deferred that
 * this stream resolves on Idle or rejects on Error. onUrlLoadRequestedByUser stores a start time
 * so the next Idle can report how long the load took. onDestroy disposes both subscriptions, and
 * most other methods forward directly to webBL.
 */
package com.elrefen.messenger.web

import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.messenger.ui.WebTransitionController
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.util.InForeground
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.web.domain.TopBarActionClickedEventsHandler
import com.elrefen.messenger.websection.analytics.WebSectionAnalyticsDelegate
import com.elrefen.statistics.analytics.UserInteractionTracker
import com.elrefen.web.Status
import com.elrefen.web.WebBL
import com.elrefen.web.WebNavigationStack
import com.elrefen.web.WebNavigationView
import com.elrefen.web.usecase.GetWebNavigationModeForUrl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class WebNavigationPresenter(
   private val navigationView: WebNavigationView,
   private val webBL: WebBL,
   private val inForeground: InForeground,
   private val deferredFactory: DeferredFactory,
   private val networkUtils: NetworkUtils,
   private val webTransitionController: WebTransitionController,
   private val timeProvider: TimeProvider,
   private val userInteractionTracker: UserInteractionTracker,
   private val analyticsDelegate: WebSectionAnalyticsDelegate,
   private val getWebNavigationModeForUrl: GetWebNavigationModeForUrl,
   private val topBarActionClickedEventsHandler: TopBarActionClickedEventsHandler) {

  private var currentUser: User? = null
  /**
   * Set by setCurrentUser when the user id changes, then consumed and reset by
   * onNewSessionInfoWithHomeUrl.
   */
  private var userChanged = false

  /**
   * Only one pending load is held, so a later loadUrl replaces the earlier Deferred before that
   * one is settled here.
   */
  private var pendingLoad: Deferred<Void, Void, Void>? = null
  /**
   * Navigation mode name paired with the request time in milliseconds.
   */
  private var pendingLoadInfo: Pair<String, Long>? = null

  private var stateDisposable: Disposable = Disposables.empty()
  private var toolbarDisposable: Disposable = Disposables.empty()
  private var currentTabId: String? = null

  fun onActivityCreated() {
    stateDisposable = webBL.webStates()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        val status = it.status

        when {
          status is Status.Error -> {
            // Connectivity decides which reload view is shown.
            when (networkUtils.isConnected()) {
              true -> navigationView.showReload()
              false -> navigationView.showReloadNoConnectivity()
            }
            webTransitionController.setScreenName(Screen.RETRY_SCREEN.screenName)

            // Rejected so the caller of loadUrl learns the load failed.
            pendingLoad?.reject(null)
            pendingLoad = null
          }

          // Validating and Silent loads don't show the loading view.
          status is Status.Loading && status != Status.Loading.Validating && status != Status.Loading.Silent -> {
            navigationView.showLoading()
          }

          status is Status.Idle -> {
            // The duration is reported only in foreground and with a known tab id: a request at
            // 1000 ms that goes Idle at 1450 ms reports 450.
            if (inForeground.get()) {
              pendingLoadInfo?.let { info ->
                currentTabId?.let { currentTabId ->
                  val loadingTimeMillis = timeProvider.systemCurrentTimeMillis - info.second
                  analyticsDelegate.trackOnPageLoaded(currentTabId, info.first, loadingTimeMillis)
                }
              }
            }
            // Cleared on every Idle, even when nothing was tracked, so an old start time is never
            // reused.
            pendingLoadInfo = null
            navigationView.showPage()
            pendingLoad?.resolve(null)
            pendingLoad = null
          }
        }

        // Runs for every state, whichever branch matched or none.
        navigationView.updateDebugInfo(it)
      }

    // The key selector compares only toolbarState, so updateToolbar runs only when the toolbar
    // actually changes.
    toolbarDisposable = webBL.webStates()
      .distinctUntilChanged { it.toolbarState }
      .observeOn(AndroidSchedulers.mainThread())
      .map { it.toolbarState }
      .subscribe { navigationView.updateToolbar(it) }
  }

  fun loadUrl(url: String): Promise<Void, Void, Void> {
    val deferred: Deferred<Void, Void, Void> = deferredFactory.build()
    // Stored before the load starts so the state subscription can settle it.
    pendingLoad = deferred
    webBL.loadUrl(url)
    return deferred
  }

  fun onCreate(tabId: String?, homeUrl: String, deepLinkUrl: String?, stack: WebNavigationStack?, defaultScreenName: String?, openStayModesOnNewWindow: Boolean) {
    this.currentTabId = tabId
    defaultScreenName?.let { webTransitionController.setScreenName(it) }
    webBL.setUpInitialData(tabId, homeUrl, deepLinkUrl, openStayModesOnNewWindow, stack)
  }

  fun onDestroy() {
    stateDisposable.dispose()
    stateDisposable = Disposables.empty()
    toolbarDisposable.dispose()
    toolbarDisposable = Disposables.empty()
    webBL.onWebViewDestroyed()
  }

  fun onImageFromGallery(path: String) {
    webBL.onImageFromGallery(path)
  }

  fun onNewSessionInfoWithHomeUrl(homeUrl: String) {
    // The flag is reset after passing it, so a user change is reported with only the next session
    // info.
    webBL.onNewSessionInfoWithHomeUrl(homeUrl, userChanged)
    userChanged = false
  }

  fun onPhotoCaptured(path: String) {
    webBL.onPhotoCaptured(path)
  }

  fun onUrlLoadRequestedByUser(url: String) {
    // Cleared first, so a request made in background leaves no timing behind.
    pendingLoadInfo = null
    if (inForeground.get()) {
      val webNavigationMode = getWebNavigationModeForUrl.executeSync(url)
      pendingLoadInfo = webNavigationMode.name to timeProvider.systemCurrentTimeMillis
    }
  }

  fun onViewVisible() {
    webBL.reloadCurrentBrowserPageIfNeeded()
    webTransitionController.onWebScreenVisible()
  }

  fun retry(label: String) {
    userInteractionTracker.trackWebViewRetryTapped(label)
    webBL.retry()
  }

  fun setCurrentUser(user: User?) {
    // A null user or user id is ignored and the previous user kept. The first user sets no change.
    // With a current id "a", a new "b" sets true, while "a" again sets false and overwrites any
    // change not yet consumed.
    user?.getUserId()?.apply {
      currentUser?.getUserId()?.also { currentUserId ->
        userChanged = currentUserId != this
      }
      currentUser = user
    }
  }

  fun canLoadUrl(url: String): Boolean {
    return webBL.canLoadUrl(url)
  }

  fun clearAndReload(resetState: Boolean) {
    webBL.clearAndReload(resetState)
  }

  fun forceStopUntilNewConfigurationIsReceived() {
    webBL.forceStopUntilNewConfigurationIsReceived()
  }

  fun handleBackPressed() {
    webBL.goBack()
  }

  fun handleClosePressed() {
    webBL.closeWindow()
  }

  suspend fun handleTopBarActionClickedEvents(observerId: String?) {
    // The handler starts only when an observer id is given.
    observerId?.let { topBarActionClickedEventsHandler.start(it) }
  }

  fun handleWindowClose() {
    webBL.handleWindowClose()
  }

  fun isSecureUrl(url: String): Boolean {
    return webBL.isSecureUrl(url)
  }

  fun loadHomeUrl() = webBL.loadInitialUrl()

  fun onImageFromGalleryCanceled() {
    webBL.onImageFromGalleryCanceled()
  }

  fun onPageExternallySetAsLoaded() {
    webBL.onPageExternallySetAsLoaded()
  }

  fun onPhotoCaptureCanceled() {
    webBL.onPhotoCaptureCanceled()
  }

  fun onViewNotVisible() {
    webTransitionController.onWebScreenNotVisible()
  }

  fun onWebViewInitialized() {
    webBL.onWebViewInitialized()
  }

  fun refresh() = webBL.refresh()

  fun resetLastKnownSessionId() {
    // Intentionally does nothing.
  }

  fun renewSessionReceived() {
    webBL.onNewSessionInfo()
  }

}
