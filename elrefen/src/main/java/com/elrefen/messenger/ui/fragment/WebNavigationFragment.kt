package com.elrefen.messenger.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.annimon.stream.Optional
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.ui.ToolbarViewAdapter
import com.elrefen.messenger.ui.activity.AndroidHandlerJavascriptInterface
import com.elrefen.messenger.ui.activity.ElrefenWebViewJavascriptInterface
import com.elrefen.messenger.ui.fragment.ioc.WebNavigationFragmentModule
import com.elrefen.messenger.web.WebNavigationPresenter
import com.elrefen.web.ElrefenWebViewClient
import com.elrefen.web.ToolbarState
import com.elrefen.web.UserAgentDecoratorFactory
import com.elrefen.web.WebBrowser
import com.elrefen.web.WebNavigationPermissionHandler
import com.elrefen.web.WebNavigationTransition
import com.elrefen.web.WebNavigationView
import com.elrefen.web.WebState
import com.elrefen.web.WebTransitionConfiguration
import com.elrefen.web.action.UrlNavigator
import com.elrefen.web.client.ElrefenWebChromeClient
import com.elrefen.web.ui.WebRefreshBehaviour
import com.elrefen.web.ui.WebUIConfiguration
import javax.inject.Inject
import kotlinx.coroutines.launch
import telefonica.de.blau.R

/**
 * One web page of the app, with the native bridge: a web tab, a web section or the page of a web
 * view screen. It loads what its [WebNavigationPresenter] asks, shows the page, its loading or its
 * error with a retry, and opens elsewhere the links the page's navigation modes send elsewhere.
 */
class WebNavigationFragment : BaseFragment(), WebBrowser, WebNavigationView {

    @Inject
    lateinit var webNavigationPresenter: WebNavigationPresenter

    @Inject
    lateinit var urlNavigator: UrlNavigator

    @Inject
    lateinit var elrefenWebViewClient: ElrefenWebViewClient

    /** Hands the page's geo-location and camera capture requests to the app. */
    @Inject
    lateinit var elrefenWebChromeClient: ElrefenWebChromeClient

    @Inject
    lateinit var elrefenWebViewJavascriptInterface: ElrefenWebViewJavascriptInterface

    /** Takes the page's base64 invoice and its end of loading. */
    @Inject
    lateinit var androidHandlerJavascriptInterface: AndroidHandlerJavascriptInterface

    @Inject
    lateinit var userAgentDecoratorFactory: UserAgentDecoratorFactory

    /** Hears the user's answer to the permissions that the page's bridge asked for. */
    @Inject
    lateinit var webNavigationPermissionHandler: WebNavigationPermissionHandler

    /** The hosting screen's toolbar while the page customizes it (a web sections tab's first page). */
    @Inject
    lateinit var webNavigationToolbarHandler: WebNavigationToolbarHandler

    interface WebNavigationFragmentComponent : Injector<WebNavigationFragment>

    /** What the hosting screen's component gives its web pages. */
    interface InjectionComponentProvider {
        fun getWebNavigationFragmentComponent(module: WebNavigationFragmentModule): WebNavigationFragmentComponent
    }

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<out WebNavigationFragment> =
        ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .getWebNavigationFragmentComponent(WebNavigationFragmentModule(this))

    private var webView: WebView? = null

    val uiConfiguration: WebUIConfiguration?
        get() = arguments?.getSerializable(EXTRA_UI_CONFIGURATION) as? WebUIConfiguration

    /** The toolbar state the page asks for, for the hosting screen's toolbar. */
    var onToolbarState: ((ToolbarState) -> Unit)? = null

    /** What a pull on the page does (a web sections tab gives its first section the refresh of all its sections). */
    var refreshBehaviour: WebRefreshBehaviour = WebRefreshBehaviour.Disabled

    /** A moment of the page's life that a web sections tab waits for: its promises resolve once it has come. */
    private class Milestone {
        private var reached = false
        private val waiting = mutableListOf<Deferred<Void?, Void?, Void?>>()

        fun promise(deferredFactory: DeferredFactory): Promise<Void?, Void?, Void?> =
            deferredFactory.build<Void?, Void?, Void?>().also { if (reached) it.resolve(null) else waiting += it }

        fun reach() {
            if (reached) return
            reached = true
            waiting.forEach { it.resolve(null) }
            waiting.clear()
        }
    }

    private val initialized = Milestone()
    private val firstLoad = Milestone()

    /** Resolved once the page's web view and presenter are set up. */
    fun onInitialized(deferredFactory: DeferredFactory): Promise<Void?, Void?, Void?> = initialized.promise(deferredFactory)

    /** Resolved once the page's first load has ended and the page shows. */
    fun onFirstLoadComplete(deferredFactory: DeferredFactory): Promise<Void?, Void?, Void?> = firstLoad.promise(deferredFactory)

    fun enableToolbarCustomization(defaultToolbarState: ToolbarState, backgroundView: ToolbarViewAdapter,
                                   putToolbarAboveContent: () -> Unit, putToolbarOverlayingContent: () -> Unit) {
        webNavigationToolbarHandler.setDefaultToolbarState(defaultToolbarState)
        webNavigationToolbarHandler.setPutToolbarAboveContent(putToolbarAboveContent)
        webNavigationToolbarHandler.setPutToolbarOverlayingContent(putToolbarOverlayingContent)
        webNavigationToolbarHandler.enableToolbarCustomizationAndUpdateWithLatestConfiguration(backgroundView)
    }

    fun disableToolbarCustomization() = webNavigationToolbarHandler.disableToolbarCustomizationAndUpdateWithInitialConfiguration()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_navigation, container, false)

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.web_retry)!!.setOnClickListener {
            webNavigationPresenter.retry(getString(R.string.web_retry))
        }
        webView = view.findViewById<WebView>(R.id.web_view)!!.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.userAgentString = userAgentDecoratorFactory.newDecorator(settings.userAgentString).getUserAgent()
            webViewClient = elrefenWebViewClient
            webChromeClient = elrefenWebChromeClient
            addJavascriptInterface(elrefenWebViewJavascriptInterface, JAVASCRIPT_INTERFACE)
            addJavascriptInterface(androidHandlerJavascriptInterface, ANDROID_HANDLER_INTERFACE)
        }
        val configuration = uiConfiguration
        configuration?.let { webNavigationToolbarHandler.updateToolbarIfNecessary(it) }
        webNavigationPresenter.onActivityCreated()
        webNavigationPresenter.onCreate(
            arguments?.getString(TAB_ID), configuration?.homeUrl.orEmpty(), configuration?.url,
            configuration?.navigationCoordinator, arguments?.getString(DEFAULT_SCREEN_NAME),
            configuration?.openStayModesOnNewWindow ?: false
        )
        webNavigationPresenter.onWebViewInitialized()
        initialized.reach()
        // The taps on the top bar's buttons meant for this page (its tab's, or its window's) are told to the page.
        viewLifecycleOwner.lifecycleScope.launch {
            webNavigationPresenter.handleTopBarActionClickedEvents(configuration?.topNavBarActionReceiveEventsId ?: configuration?.actionClickedObserverId)
        }
    }

    override fun onResume() {
        super.onResume()
        webNavigationPresenter.onViewVisible()
    }

    override fun onPause() {
        webNavigationPresenter.onViewNotVisible()
        super.onPause()
    }

    override fun onDestroyView() {
        webNavigationPresenter.onDestroy()
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        webNavigationPermissionHandler.onPermissionsResult(requestCode)
    }

    fun handleBackPressed() = webNavigationPresenter.handleBackPressed()

    fun handleClosePressed() = webNavigationPresenter.handleClosePressed()

    /** Back to the home page, with the page's state, cookies and history cleared. */
    fun clearAndReload() = webNavigationPresenter.clearAndReload(true)

    fun canLoadUrl(url: String) = webNavigationPresenter.canLoadUrl(url)

    fun refresh() = webNavigationPresenter.refresh()

    fun forceStopUntilNewConfigurationIsReceived() = webNavigationPresenter.forceStopUntilNewConfigurationIsReceived()

    fun onHomeUrlChanged(homeUrl: String) = webNavigationPresenter.onNewSessionInfoWithHomeUrl(homeUrl)

    // WebBrowser

    override val snackBarHolder: Optional<View>
        get() = Optional.ofNullable(view)

    override fun evaluateJavascriptExpression(expression: String) {
        webView?.evaluateJavascript(expression, null)
    }

    override fun setPageLoadAsComplete() = webNavigationPresenter.onPageExternallySetAsLoaded()

    override fun getCurrentUrl(): String? = webView?.url

    override fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun canGoBack(): Boolean = webView?.canGoBack() == true

    override fun goBack() {
        webView?.goBack()
    }

    override fun clearHistory() {
        webView?.clearHistory()
    }

    override fun closeWindow() {
        activity?.finish()
    }

    override fun openWindow(transition: WebNavigationTransition, window: WebTransitionConfiguration) {
        val builder = urlNavigator.builder(window.url).withNavigationCoordinator(window.webNavigationStack)
        window.keptTitle?.let { builder.withPropagatedNavigationBarTitle(it) }
        if (transition == WebNavigationTransition.OPEN_IN_EXTERNAL_BROWSER || transition == WebNavigationTransition.DOWNLOAD) {
            builder.openInExternalBrowser()
        }
        builder.navigate(requireActivity())
    }

    // WebNavigationView

    private fun show(state: Int, errorText: Int? = null) {
        val root = view ?: return
        root.findViewById<View>(R.id.web_view)!!.visibility = if (state == R.id.web_view) View.VISIBLE else View.INVISIBLE
        root.findViewById<View>(R.id.web_loading)!!.visibility = if (state == R.id.web_loading) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.web_error)!!.visibility = if (state == R.id.web_error) View.VISIBLE else View.GONE
        errorText?.let { root.findViewById<TextView>(R.id.web_error_message)!!.setText(it) }
    }

    override fun showLoading() = show(R.id.web_loading)

    override fun showPage() {
        show(R.id.web_view)
        firstLoad.reach()
    }

    override fun showReload() = show(R.id.web_error, R.string.web_error_page)

    override fun showReloadNoConnectivity() = show(R.id.web_error, R.string.web_error_no_connectivity)

    override fun updateToolbar(toolbarState: ToolbarState) {
        onToolbarState?.invoke(toolbarState)
        uiConfiguration?.let { webNavigationToolbarHandler.updateToolbarIfNecessary(it, toolbarState) }
    }

    override fun updateDebugInfo(webState: WebState) = Unit

    companion object {
        const val EXTRA_UI_CONFIGURATION = "extra_ui_configuration"
        private const val TAB_ID = "tab_id"
        private const val DEFAULT_SCREEN_NAME = "default_screen_name"
        private const val JAVASCRIPT_INTERFACE = "ElrefenWebViewBridge"
        private const val ANDROID_HANDLER_INTERFACE = "AndroidHandler"

        fun newInstanceWithArguments(arguments: Bundle) = WebNavigationFragment().apply { this.arguments = arguments }
    }
}
