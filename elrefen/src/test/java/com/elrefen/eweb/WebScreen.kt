package com.elrefen.eweb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elrefen.android.SystemInformationProvider
import com.elrefen.base.Base
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.commons.util.GetSanitizedInstallationId
import com.elrefen.core.adapter.web.GetNewWebViewIntentAdapter
import com.elrefen.econsent.SignedInApi
import com.elrefen.features.ScreenLog
import com.elrefen.features.injectBase
import com.elrefen.messenger.topbar.domain.TopBarActionClickedEventDispatcher
import com.elrefen.messenger.topbar.domain.TopBarActionClickedObserverIdGenerator
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.elrefen.messenger.ui.fragment.WebNavigationFragment
import com.elrefen.messenger.ui.fragment.WebNavigationFragmentBuilder
import com.elrefen.messenger.ui.fragment.ioc.WebNavigationFragmentModule
import com.elrefen.messenger.util.InForeground
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.web.WebNavigationPresenter
import com.elrefen.messenger.web.domain.TopBarActionClickedEventsHandler
import com.elrefen.messenger.websection.analytics.WebSectionAnalyticsDelegate
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker
import com.elrefen.statistics.analytics.UserInteractionTracker
import com.elrefen.statistics.analytics.WebSectionAnalyticsTracker
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEventFactory
import com.elrefen.statistics.analytics.domain.ScreenStateBL
import com.elrefen.statistics.analytics.domain.UserPropertiesState
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.web.CookieProcessor_Factory
import com.elrefen.web.ElrefenWebViewClient
import com.elrefen.web.TelLinkActionCommand_Factory
import com.elrefen.web.action.UrlNavigator
import com.elrefen.web.bridge.MessageIdProvider
import com.elrefen.web.bridge.OnNavigationBarIconClickedSender
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.messenger.web.mapper.GetSecureSessionResponseToWebCookiesMapper_Factory
import com.elrefen.web.domain.WebCookiesRepository_Factory
import com.elrefen.web.domain.WebNavigationModesPatterns
import com.elrefen.web.protocolurl.external.*
import com.elrefen.web.usecase.GetBaseHttpsApiEndpoint
import com.elrefen.web.usecase.HasWebSectionTopNavigationMode
import com.elrefen.web.usecase.OpenUrlIntentProvider
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.lordalin.platform.commons.util.UriParser
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubs.elrefen.Backend
import stubs.elrefen.WebPages
import telefonica.de.blau.R
import java.io.IOException

/**
 * Anna's web pages on the stand-in backend, opened in the app's web screens as the app's graph will
 * build them (WebViewActivity's and WebNavigationFragment's components, from the first commit's
 * classes). WebView renders nothing under Robolectric: [load] does the engine's part, fetching the
 * page the app asked for with the cookies the app set, and telling the app's web view client.
 */
class WebScreen(
    pages: Map<String, String>,
    val patterns: WebNavigationModesPatterns = WebNavigationModesPatterns(),
    publicPages: Map<String, String> = emptyMap(),
) {
    val base = Base()
    val backend = Backend().start()
    val web = WebPages(pages, publicPages).register(backend)
    val credentials = SignedInApi.MemoryCredentials("refresh-anna")
    val screens = ScreenLog()
    val recorder = AnalyticsEventsRecorder()
    private val tracker = FakeAnalyticsTracker(recorder)
    private val http = backend.trustingClient(okhttp3.OkHttpClient.Builder().retryOnConnectionFailure(false))
    /** The page of the screen last opened. */
    lateinit var page: WebPage

    init {
        backend.account("anna", "refresh-anna")
    }

    fun url(path: String) = "https://${backend.domain}/web/$path"

    /** Anna is signed in: the backend gave the app an access token, and her secure session names the web cookies. */
    fun signIn() {
        val answer = http.newCall(Request.Builder().url("https://${backend.domain}/token")
            .post(FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", "refresh-anna").build()).build()).execute()
        val token = JSONObject(answer.body!!.string())
        credentials.setAccessToken(token.getString("access_token"))
        credentials.setRefreshToken(token.getString("refresh_token"))
        val secureSession = GetSecureSessionResponse().apply { userId = "anna"; domain = "127.0.0.1"; sessionCookie = "sid" }
        cookies.save(GetSecureSessionResponseToWebCookiesMapper_Factory.newInstance(session.tweaks()).map(secureSession))
    }

    private val device = object : SystemInformationProvider {
        override fun getUniqueDeviceId() = "0123456789ABCDEF0123456789ABCDEF"
        override fun getUserAgent() = "elrefen-test"
    }
    val cookies = WebCookiesRepository_Factory.newInstance(
        base.app.getSharedPreferences("web_cookies", Context.MODE_PRIVATE), credentials,
        GetBaseHttpsApiEndpoint { "https://${backend.domain}/api" }, GetSanitizedInstallationId(device)
    )

    /** The router of external protocols, as the app graph builds it, for the screen [activity]. */
    fun router(activity: Activity) = ExternalProtocolRouter_Factory.newInstance(
        MarketProtocolHandler_Factory.newInstance(), WhatsappProtocolHandler_Factory.newInstance(),
        WhatsappApiProtocolHandler_Factory.newInstance(), SMSProtocolHandler_Factory.newInstance(),
        MailToProtocolHandler_Factory.newInstance(), TelProtocolHandler_Factory.newInstance(),
        ItauProtocolHandler_Factory.newInstance(), OpenAppProtocolHandler_Factory.newInstance { emptyMap() },
        TelLinkActionCommand_Factory.newInstance(activity)
    )

    /** How the app opens a link in a screen of its own: the web module's UrlNavigator. */
    fun urlNavigator(activity: Activity) = UrlNavigator(
        OpenUrlIntentProvider(
            GetNewWebViewIntentAdapter(activity, TopBarActionClickedObserverIdGenerator()),
            HasWebSectionTopNavigationMode(session.modes) { null }, { _, _ -> Intent() }, { emptyList() }
        ),
        router(activity), activity, session.modes, session.secureUris, session.webConfiguration
    )

    /** The session's web configuration (secure domains and navigation modes), as every web page gets it. */
    private val session by lazy { WebPage(base, secureDomains = setOf("127.0.0.1"), patterns = patterns) }

    /** WebViewActivity's component, with its web page's. */
    val component = object : WebViewActivity.WebViewActivityComponent {
        override fun inject(target: WebViewActivity) {
            injectBase(target, screens)
            target.deferredFactory = base.deferredFactory
            target.webNavigationFragmentBuilder = WebNavigationFragmentBuilder()
        }

        override fun getWebNavigationFragmentComponent(module: WebNavigationFragmentModule) =
            object : WebNavigationFragment.WebNavigationFragmentComponent {
                override fun inject(target: WebNavigationFragment) = injectPage(target, module)
            }
    }

    private fun injectPage(fragment: WebNavigationFragment, module: WebNavigationFragmentModule) {
        val activity = fragment.requireActivity()
        page = WebPage(
            base, host = activity, page = module.provideFragment(), pageBrowser = module.provideWebBrowser(),
            secureDomains = setOf("127.0.0.1"), patterns = patterns, cookies = CookieProcessor_Factory.newInstance(cookies, base.app)
        )
        val transitions = module.provideWebTransitionController(
            ScreenAnalyticsTracker(tracker, UserPropertiesState(tracker), ScreenStateBL()), base.dispatcher, ScreenNameAnalyticsEventFactory()
        )
        fragment.webNavigationPresenter = WebNavigationPresenter(
            module.provideWebNavigationView(), page.webBL, InForeground().apply { set() }, base.deferredFactory,
            NetworkUtils(base.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager), transitions, TimeProvider(),
            UserInteractionTracker(tracker), WebSectionAnalyticsDelegate(WebSectionAnalyticsTracker(tracker)), page.modes,
            TopBarActionClickedEventsHandler(TopBarActionClickedEventDispatcher(CancellableScope(Dispatchers.Main)), OnNavigationBarIconClickedSender(page.sender, MessageIdProvider()))
        )
        fragment.urlNavigator = urlNavigator(activity)
        fragment.elrefenWebViewClient = ElrefenWebViewClient(router(activity), { false }, page.webBL, UriParser(), page.logger) { false }
        fragment.elrefenWebViewJavascriptInterface = page.javascriptInterface
    }

    fun webView(screen: Activity): WebView = screen.requireViewById(R.id.web_view)

    /**
     * The engine loads the page the app last asked for: with the cookies the app set for it, from the
     * backend; the app's web view client hears the page start and finish, or fail. Gives the page.
     */
    fun load(screen: Activity): String? {
        val view = webView(screen)
        val url = shadowOf(view).lastLoadedUrl
        val client = shadowOf(view).webViewClient
        client.onPageStarted(view, url, null)
        val body = try {
            http.newCall(Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url).orEmpty()).build())
                .execute().use { it.body!!.string() }
        } catch (e: IOException) {
            client.onReceivedError(view, mainFrame(url), object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_CONNECT
                override fun getDescription(): CharSequence = e.message.orEmpty()
            })
            null
        }
        body?.let { client.onPageCommitVisible(view, url) }
        client.onPageFinished(view, url)
        idle()
        return body
    }

    private fun mainFrame(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun close() = backend.shutdown()
}
