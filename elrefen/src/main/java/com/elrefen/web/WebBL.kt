package com.elrefen.web

import android.net.Uri
import android.webkit.ValueCallback
import com.elrefen.ui.common.component.topbar.BackgroundColor
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.web.adapter.SaveDocumentAction
import com.elrefen.web.adapter.ShowFeedback
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.File

/**
 * The state of a web screen (its loading status, its toolbar as the page sets it, and what the back
 * and close actions do) that the screen renders, and the loading of its pages: the session's cookies
 * go with each page, a link opens where its navigation mode sends it, a failed page is an error.
 */
open class WebBL(
    private val cookieProcessor: CookieProcessor,
    private val webBrowser: WebBrowser,
    private val webNavigationCoordinator: WebNavigationCoordinator,
    private val showFeedback: ShowFeedback,
    private val secureUriValidator: SecureUriValidator,
    private val saveDocumentAction: SaveDocumentAction? = null,
) {
    private val states = BehaviorSubject.createDefault(WebState())

    private var initialUrl: InitialUrl? = null
    private var lastRequestedUrl: String? = null
    private var errorInCurrentLoad = false
    private var stoppedUntilNewConfiguration = false

    /** The page's pending file choice, answered with a photo or a gallery image. */
    var fileChooser: ValueCallback<Array<Uri>>? = null

    private val state: WebState
        get() = states.value ?: WebState()

    open fun webStates(): Observable<WebState> = states

    /**
     * The page's toolbar: a null leaves that part as it is; [resetToDefaultState] first drops what
     * the page set before.
     */
    open fun updateToolbarFromBridge(
        backgroundColor: BackgroundColor? = null,
        showBackButton: Boolean? = null,
        showReloadButton: Boolean? = null,
        title: String? = null,
        expandedTitle: String? = null,
        leftActions: List<TopNavBarAction>? = null,
        rightActions: List<TopNavBarAction>? = null,
        resetToDefaultState: Boolean? = null,
        colorVariant: ColorVariant? = null,
    ) {
        val current = if (resetToDefaultState == true) ToolbarState() else state.toolbarState
        states.onNext(
            state.copy(
                toolbarState = current.copy(
                    colorOverride = backgroundColor ?: current.colorOverride,
                    showBackButtonOverride = showBackButton ?: current.showBackButtonOverride,
                    showReloadButtonOverride = showReloadButton ?: current.showReloadButtonOverride,
                    bridgeTitleOverride = title ?: current.bridgeTitleOverride,
                    bridgeExpandedTitleOverride = expandedTitle ?: current.bridgeExpandedTitleOverride,
                    leftActions = leftActions ?: current.leftActions,
                    rightActions = rightActions ?: current.rightActions,
                    colorVariant = colorVariant ?: current.colorVariant,
                )
            )
        )
    }

    /** What back and close do from now on; a null leaves that action as it is. */
    open fun updateActionsBehaviorFromBridge(navBack: ActionBehaviour?, webviewClose: ActionBehaviour?) {
        val current = state.actionsBehaviorState
        states.onNext(
            state.copy(
                actionsBehaviorState = current.copy(
                    back = navBack ?: current.back,
                    close = webviewClose ?: current.close,
                )
            )
        )
    }

    private fun setStatus(status: Status) = states.onNext(state.copy(status = status))

    open fun setUpInitialData(tabId: String?, homeUrl: String, deepLinkUrl: String?, openStayModesOnNewWindow: Boolean, stack: WebNavigationStack?) {
        initialUrl = InitialUrl(homeUrl, deepLinkUrl)
        webNavigationCoordinator.init(homeUrl, openStayModesOnNewWindow, stack)
    }

    open fun onWebViewInitialized() = loadInitialUrl()

    /** The deep link once, then the home page. */
    open fun loadInitialUrl() {
        initialUrl?.let {
            loadUrl(it.getUrl())
            it.clearDeepLink()
        }
    }

    open fun loadUrl(url: String) {
        if (stoppedUntilNewConfiguration) return
        lastRequestedUrl = url
        errorInCurrentLoad = false
        cookieProcessor.setCookies()
        setStatus(Status.Loading.Initial)
        webBrowser.loadUrl(url)
    }

    open fun startPageLoad(url: String) {
        lastRequestedUrl = url
        errorInCurrentLoad = false
        setStatus(Status.Loading.Fetching)
    }

    open fun handlePageCommitVisible() {
        if (!errorInCurrentLoad) setStatus(Status.Loading.Rendering)
    }

    /** A page that failed stays failed when the browser then reports it finished. */
    open fun handlePageFinished() {
        if (!errorInCurrentLoad) setStatus(Status.Idle)
    }

    open fun onPageExternallySetAsLoaded() = handlePageFinished()

    /** The page's invoice, handed over as a base64 PDF: saved and opened. */
    open fun onPdfInvoiceInBase64Received(invoicePdfInBase64: String) {
        saveDocumentAction?.saveFromBase64(invoicePdfInBase64)
    }

    open fun handleRemoteError(description: String) {
        errorInCurrentLoad = true
        setStatus(Status.Error(description))
    }

    open fun onBrowserHistoryUpdate() {
        if (webNavigationCoordinator.shouldClearHistoryWhenLoaded) webBrowser.clearHistory()
    }

    /** Whether the screen takes the link over (true) rather than letting its web view load it. */
    open fun processUrl(url: String): Boolean {
        val transition = webNavigationCoordinator.getTransition(url, lastRequestedUrl == null, isPopUp = false, isRetry = false)
        return when (transition) {
            WebNavigationTransition.KEEP_ON_SAME_WINDOW,
            WebNavigationTransition.KEEP_ON_SAME_WINDOW_AND_CLEAR_HISTORY -> {
                cookieProcessor.setCookies()
                false
            }
            WebNavigationTransition.SHOW_ERROR -> {
                handleRemoteError(url)
                true
            }
            WebNavigationTransition.OPEN_NEW_WINDOW,
            WebNavigationTransition.OPEN_TOP_MODE,
            WebNavigationTransition.OPEN_IN_EXTERNAL_BROWSER,
            WebNavigationTransition.DOWNLOAD -> {
                webBrowser.openWindow(transition, WebTransitionConfiguration(url, webNavigationCoordinator.stack.clone(), state.toolbarState.bridgeTitleOverride))
                true
            }
            else -> false
        }
    }

    open fun retry() {
        lastRequestedUrl?.let { loadUrl(it) } ?: loadInitialUrl()
    }

    open fun refresh() {
        (webBrowser.getCurrentUrl() ?: lastRequestedUrl)?.let { loadUrl(it) } ?: loadInitialUrl()
    }

    open fun reloadCurrentBrowserPageIfNeeded() {
        if (webNavigationCoordinator.shouldReloadOnResume || state.status is Status.Error) refresh()
    }

    open fun canLoadUrl(url: String): Boolean = isSecureUrl(url)

    open fun isSecureUrl(url: String): Boolean = secureUriValidator.isSecure(Uri.parse(url))

    open fun clearAndReload(resetState: Boolean) {
        if (resetState) states.onNext(WebState())
        cookieProcessor.resetCookies()
        webBrowser.clearHistory()
        loadInitialUrl()
    }

    open fun forceStopUntilNewConfigurationIsReceived() {
        stoppedUntilNewConfiguration = true
    }

    /** A new session loads the (new) home page when the home page or the user changed, or loading was stopped. */
    open fun onNewSessionInfoWithHomeUrl(homeUrl: String, userChanged: Boolean) {
        val previous = initialUrl
        val homeUrlChanged = previous?.homeUrl != homeUrl
        val wasStopped = stoppedUntilNewConfiguration
        stoppedUntilNewConfiguration = false
        initialUrl = InitialUrl(homeUrl, previous?.deepLinkUrl, homeUrlChanged)
        cookieProcessor.resetCookies()
        if (homeUrlChanged || userChanged || wasStopped) loadInitialUrl()
    }

    /** A renewed session's cookies go with the next page. */
    open fun onNewSessionInfo() = cookieProcessor.resetCookies()

    open fun onWebViewDestroyed() {
        fileChooser?.onReceiveValue(null)
        fileChooser = null
    }

    open fun goBack() = act(state.actionsBehaviorState.back) {
        if (webBrowser.canGoBack()) webBrowser.goBack() else webBrowser.closeWindow()
    }

    open fun closeWindow() = act(state.actionsBehaviorState.close) { webBrowser.closeWindow() }

    /** The page closed its own window. */
    open fun handleWindowClose() = webBrowser.closeWindow()

    private fun act(behaviour: ActionBehaviour, action: () -> Unit) {
        when (behaviour) {
            is CancelActionBehaviour -> Unit
            is ConfirmBehavior -> showFeedback.showAlertFeedback(
                behaviour.message, behaviour.title, behaviour.acceptText to action, behaviour.cancelText to {}, true
            )
            else -> action()
        }
    }

    open fun onImageFromGallery(path: String) = answerFileChooser(path)

    open fun onPhotoCaptured(path: String) = answerFileChooser(path)

    open fun onImageFromGalleryCanceled() = answerFileChooser(null)

    open fun onPhotoCaptureCanceled() = answerFileChooser(null)

    private fun answerFileChooser(path: String?) {
        fileChooser?.onReceiveValue(path?.let { arrayOf(Uri.fromFile(File(it))) })
        fileChooser = null
    }
}
