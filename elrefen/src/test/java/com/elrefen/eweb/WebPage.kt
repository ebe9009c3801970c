/*
 * Assembles the app's JavaScript bridge around one fragment-hosted web view: a recording
 * WebBrowser, a web configuration, WebBL, and a WebMessageReceiver with one handler per message
 * type, each answering through one shared WebMessageSender. A message enters at post and goes
 * through the JavaScript interface to the receiver and its handler. Every answer leaves through
 * browser.evaluateJavascriptExpression, which appends it to sent; feedback and opened windows go
 * to shown, and shares to shared. Property initialisers run in declaration order, so the activity
 * and fragment exist before the browser reads fragment.view and before the permission managers and
 * coroutine scope are built from them. Callers may pass their own host, fragment and browser in
 * place of the default ones.
 */
package com.elrefen.eweb

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.annimon.stream.Optional
import com.elrefen.WebCommonsModule_ProvideActivityStarterFactory
import com.elrefen.base.Base
import com.elrefen.storage.tweaks.domain.TweakChange
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.storage.tweaks.storage.SharedPreferencesBasedTweakStorage
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher
import com.elrefen.common.imageloader.DrawableLoader
import com.elrefen.core.adapter.web.GetCustomerHashAdapter
import com.elrefen.core.adapter.web.GetWhitelistedPackagesByAppTokenAdapter_Factory
import com.elrefen.core.adapter.web.NotificationsAreEnabledAdapter
import com.elrefen.core.adapter.web.SetCustomerHashAdapter
import com.elrefen.core.adapter.web.StorageEnvironmentAdapter
import com.elrefen.tealium.Tealium
import com.elrefen.tealium.sdk.DisabledTealiumSdk
import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScopeImpl
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.permissions.CameraPermissionsManager_Factory
import com.elrefen.messenger.permissions.ContactsPermissionsManager_Factory
import com.elrefen.messenger.permissions.LocationPermissionsManager_Factory
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.ui.activity.ElrefenWebViewJavascriptInterface
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.remoteconfig.domain.GetRemoteConfig
import com.elrefen.remoteconfig.domain.RemoteConfig
import com.elrefen.android.SystemInformationProvider
import com.elrefen.commons.util.GetSanitizedInstallationId
import com.elrefen.econsent.SignedInApi
import com.elrefen.web.CookieProcessor
import com.elrefen.web.CookieProcessor_Factory
import com.elrefen.web.CurrentSectionState_Factory
import com.elrefen.web.InternalNavigator
import com.elrefen.web.WebNavigationCoordinator_Factory
import com.elrefen.web.WebNavigationTransition
import com.elrefen.web.WebTransitionConfiguration
import com.elrefen.web.domain.WebCookiesRepository_Factory
import com.elrefen.web.usecase.GetBaseHttpsApiEndpoint
import com.elrefen.web.usecase.GetExternalRenewSessionUrl
import com.elrefen.web.usecase.GetWebNavigationModeForUrl_Factory
import com.elrefen.web.SecureUriValidator_Factory
import com.elrefen.web.WebBL
import com.elrefen.web.WebBrowser
import com.elrefen.web.WebNavigationPermissionHandler_Factory
import com.elrefen.web.WebNavigationResultHandler_Factory
import com.elrefen.web.WebViewDebugLoggerInstanceIdProvider_Factory
import com.elrefen.web.WebviewDebugLogger_Factory
import com.elrefen.web.adapter.BottomNavigationTab
import com.elrefen.web.adapter.DeviceEsimInfo
import com.elrefen.web.adapter.DeviceImeiInfo
import com.elrefen.web.adapter.FeedbackType
import com.elrefen.web.adapter.GetWebConfiguration
import com.elrefen.web.adapter.MatchNativeContacts
import com.elrefen.web.adapter.RenewAccessToken
import com.elrefen.web.adapter.ShareInfo
import com.elrefen.web.adapter.ShowFeedback
import com.elrefen.web.adapter.TokenResponse
import com.elrefen.web.adapter.Topaz
import com.elrefen.web.bridge.*
import com.elrefen.web.domain.WebConfiguration
import com.elrefen.web.domain.WebNavigationModes
import com.elrefen.web.domain.WebNavigationModesPatterns
import com.elrefen.web.permissions.JsBridgePermissionManager_Factory
import com.elrefen.web.ui.BottomSheetWrapper
import com.elrefen.web.usecase.IsCurrentWebViewURLSecure_Factory
import com.elrefen.web.usecase.ShouldTrustUnsecureWebViewsForBridge_Factory
import com.elrefen.web.usecase.ShouldUseJavascriptBridge_Factory
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The page of a web screen: the fragment stands in for the web screen (WebNavigationFragment is
 * not in the build yet) as the web view's owner; everything behind it is the app's own bridge, as
 * WebNavigationFragmentModule and the web modules wire it. What the app sends back to the page is
 * kept in [sent], what it shows or shares in [shown] and [shared].
 */
class WebPage(
    private val base: Base,
    var currentUrl: String = "https://www.elrefen.example/account",
    /** A web screen's own activity, page and browser (the fragment), in place of the stand-in ones. */
    host: FragmentActivity? = null,
    page: Fragment? = null,
    pageBrowser: WebBrowser? = null,
    secureDomains: Set<String> = setOf("elrefen.example"),
    /** The navigation modes of the session's web configuration. */
    patterns: WebNavigationModesPatterns = WebNavigationModesPatterns(),
    /** The session's web cookies (none by default). */
    cookies: CookieProcessor = CookieProcessor_Factory.newInstance(
        WebCookiesRepository_Factory.newInstance(base.app.getSharedPreferences("web_cookies", Context.MODE_PRIVATE),
            SignedInApi.MemoryCredentials(null), GetBaseHttpsApiEndpoint { "" }, GetSanitizedInstallationId(SystemInformation)),
        base.app
    ),
) {
    // Gives the installation-id use case a fixed device id and user agent, so every WebPage
    // reports the same identity.
    private object SystemInformation : SystemInformationProvider {
        override fun getUniqueDeviceId() = "0123456789ABCDEF0123456789ABCDEF"
        override fun getUserAgent() = "elrefen-test"
    }

    // The smallest fragment that owns a web view; its view is what the browser's snackBarHolder
    // wraps.
    class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            WebView(requireContext())
    }

    // setup drives the default activity through create, start and resume, so the fragment
    // transaction below can commit immediately.
    val activity: FragmentActivity = host ?: Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // commitNow attaches the fragment synchronously, so fragment.view exists when the browser
    // reads it; a passed-in fragment is used as it is and not added.
    val fragment = page ?: PageFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /** What the app evaluated in the page: one JavaScript call per message sent. */
    val sent = mutableListOf<String>()
    // Each entry is one line of text, in the order it happened: an opened window, a snackbar or
    // alert, a status report, a tracking property or a tab change.
    val shown = mutableListOf<String>()
    // Receives both shares and email attachments, because both handlers are given lambdas that
    // append here.
    val shared = mutableListOf<ShareInfo>()
    // The positive action, then the negative one, of each alert shown; a test presses a button by
    // invoking its entry.
    val alertButtons = mutableListOf<() -> Unit>()
    // Set only by setPageLoadAsComplete below, when the page-loaded message arrives.
    var pageLoaded = false

    /** The pages the app loaded. */
    val loaded = mutableListOf<String>()

    // A passed browser replaces this one entirely, and then sent, loaded, pageLoaded and
    // currentUrl are no longer updated by it.
    val browser = pageBrowser ?: object : WebBrowser {
        // Evaluated once at construction; the Optional is empty if the fragment had no view at
        // that moment.
        override val snackBarHolder: Optional<View> = Optional.ofNullable(fragment.view)
        // Records the whole JavaScript expression, wrapper included, which lastSent later unwraps.
        override fun evaluateJavascriptExpression(expression: String) {
            sent += expression
        }
        override fun setPageLoadAsComplete() {
            pageLoaded = true
        }
        // Reads currentUrl on each call, so a test that sets currentUrl changes the address the
        // bridge's secure check sees next.
        override fun getCurrentUrl(): String? = currentUrl
        // Loading both records the URL and moves currentUrl, so later secure checks judge the
        // newly loaded page.
        override fun loadUrl(url: String) {
            loaded += url
            currentUrl = url
        }
        // There is no back history: canGoBack is always false, and the history and window calls do
        // nothing.
        override fun canGoBack() = false
        override fun goBack() = Unit
        override fun clearHistory() = Unit
        override fun closeWindow() = Unit
        // Records the transition name and target URL in shown instead of opening a window.
        override fun openWindow(transition: WebNavigationTransition, window: WebTransitionConfiguration) {
            shown += "$transition ${window.url}"
        }
    }

    /** The web configuration the session's MVNO config gives: the app's own domain is allowed. */
    val webConfiguration = object : GetWebConfiguration {
        // Rebuilt on every call from the constructor's patterns and secure domains, with unknown
        // domains never loaded externally.
        override fun execute() = WebConfiguration(
            WebNavigationModes(patterns), secureDomains, null,
            loadUnknownDomainsExternally = false, crashOnLoadingUnknownDomain = false,
            resetWebNavigationStateOnReload = false
        )
    }

    // Records feedback as text rather than drawing it, so tests can assert on it.
    private val showFeedback = object : ShowFeedback {
        override fun showSnackBarFeedback(message: String, type: FeedbackType, holder: View?,
                                          action: Pair<String, () -> Unit>?, callback: Snackbar.Callback?) {
            // The callback is told at once that the snackbar timed out, so a handler waiting for
            // dismissal carries on.
            shown += "$type: $message"
            callback?.onDismissed(null, Snackbar.Callback.DISMISS_EVENT_TIMEOUT)
        }
        override fun showAlertFeedback(message: String, title: String?, positiveButton: Pair<String, () -> Unit>?,
                                       negativeButton: Pair<String, () -> Unit>?, cancelable: Boolean) {
            // Null parts are dropped before joining: an alert with title T, message M and one
            // button OK records "T | M | OK".
            shown += listOfNotNull(title, message, positiveButton?.first, negativeButton?.first).joinToString(" | ")
            // Positive is added before negative, so for an alert with both buttons, the earlier of
            // its two entries is the positive one.
            positiveButton?.let { alertButtons += it.second }
            negativeButton?.let { alertButtons += it.second }
        }
    }

    /** The app's Moshi with the bridge's own type adapters (sheets), as the app's JSON module registers them. */
    val moshi = MoshiJson(Moshi.Builder().also { BridgeMessagesTypeAdapterRegister().register(it) }.add(KotlinJsonAdapterFactory()).build())
    // One logger is shared by the sender, the coordinator and the receiver.
    val logger = WebviewDebugLogger_Factory.newInstance(WebViewDebugLoggerInstanceIdProvider_Factory.newInstance())
    val modes = GetWebNavigationModeForUrl_Factory.newInstance(webConfiguration)
    // Built from the same configuration as modes, so the bridge check and the navigation
    // coordinator agree on which domains are secure.
    val secureUris = SecureUriValidator_Factory.newInstance(webConfiguration, { true }, { false })
    // The permission managers all ask the system through this one activity, so the shadow
    // application's granted permissions decide their answers.
    private val permissions = CompatSystemPermissionsManager(activity)
    private val contacts = ContactsPermissionsManager_Factory.newInstance(permissions)
    // Tied to the fragment's lifecycle, so the coroutine-based handlers that share it stop with
    // the fragment.
    private val scope = FragmentLifecycleCoroutineScopeImpl(fragment)
    /** The bridge is used while the page's address is one of the app's secure domains (or a developer tweak trusts all). */
    val shouldUseBridge = ShouldUseJavascriptBridge_Factory.newInstance(
        IsCurrentWebViewURLSecure_Factory.newInstance(
            browser, secureUris
        ),
        ShouldTrustUnsecureWebViewsForBridge_Factory.newInstance(tweaks())
    )
    // The sender and the JavaScript interface below both receive shouldUseBridge, so the same
    // check guards messages coming in and answers going out.
    val sender = WebMessageSender_Factory.newInstance(browser, moshi, logger, shouldUseBridge)
    /** The screen's web logic, as WebBL's factory builds it, over the session's web configuration. */
    val webBL = WebBL(
        cookies, browser,
        WebNavigationCoordinator_Factory.newInstance(
            modes, webConfiguration, CurrentSectionState_Factory.newInstance(), secureUris, logger, { false }, { null },
            object : GetExternalRenewSessionUrl {
                override fun invoke(tabId: String): String? = null
                override fun invoke(): List<String> = emptyList()
            },
            { emptyList() }, shouldUseBridge
        ),
        showFeedback, secureUris
    )
    // Activities that calendar and contact handlers start are launched through the fragment, so
    // their results come back to it.
    private val resultHandler = WebNavigationResultHandler_Factory.newInstance(
        WebCommonsModule_ProvideActivityStarterFactory.provideActivityStarter(com.elrefen.WebCommonsModule(), fragment)
    )
    // Native events are posted on a Handler bound to the main looper, so they reach the page only
    // while the main looper is idled, as post does.
    private val nativeEvents = NativeEventMessageSender_Factory.newInstance(
        sender, android.os.Handler(activity.mainLooper), base.deferredFactory, MessageIdProvider_Factory.newInstance(), TimeProvider()
    )

    // Arguments are positional and follow the receiver's constructor order; each handler shares
    // the one sender, and several share webBL, showFeedback or the contacts manager.
    val receiver = WebMessageReceiver(
        moshi,
        VendorMessageHandler(sender),
        ModelMessageHandler(sender),
        AttachToEmailMessageHandler(sender) { shared += it },
        SetTitleMessageHandler(sender, webBL),
        NotifyPageLoadedMessageHandler(sender, browser),
        NotifyBridgeReadyMessageHandler(sender),
        AlertMessageHandler(sender, showFeedback),
        FeedbackMessageMessageHandler(browser, showFeedback, sender),
        ConfirmMessageHandler(showFeedback, sender),
        CreateCalendarEventMessageHandler(sender, resultHandler),
        GetContactDataMessageHandler(sender, resultHandler, base.dispatcher, activity),
        sender,
        WebNavigationPermissionHandler_Factory.newInstance(
            contacts, LocationPermissionsManager_Factory.newInstance(permissions),
            CameraPermissionsManager_Factory.newInstance(permissions), JsBridgePermissionManager_Factory.newInstance(permissions), fragment
        ),
        UpdateNavigationBarMessageHandler(sender, webBL),
        ShareMessageHandler(sender) { shared += it },
        GetRemoteConfigMessageHandler(sender, GetRemoteConfig { Observable.just(RemoteConfig(mapOf("chat_enabled" to "true"))) }),
        StatusReportMessageHandler(sender) { status, reason -> shown += "account $status ${reason.orEmpty()}" },
        nativeEvents,
        FetchMessageHandler(sender, com.elrefen.web.usecase.Fetch(OkHttpClient(), base.dispatcher)),
        OsPermissionStatusHandler(sender, NotificationsAreEnabledAdapter(activity), contacts),
        InternalNavigationHandler(sender, InternalNavigator(activity)),
        DismissHandler(sender, { true }, activity),
        VibrationMessageHandler(sender, activity),
        FetchContactsDataHandler(sender, contacts, object : MatchNativeContacts {
            // Any native-contact match resolves at once with an empty list, so the handler answers
            // without a contacts provider.
            override fun invoke(normalizedPhoneNumbers: List<String>) =
                base.deferredFactory.build<List<ContactDTO>, OKL.NoError, Unit>().apply { resolve(emptyList()) }
        }),
        logger,
        RenewSessionMessageHandler(sender, object : RenewAccessToken {
            // Every renewal resolves at once with the same token and never with an error.
            override fun invoke() = base.deferredFactory.build<String, OKL.RenewAccessTokenError, Unit>().apply { resolve("token-2") }
        }),
        GetAppMetadata(sender, activity, GetWhitelistedPackagesByAppTokenAdapter_Factory.newInstance()),
        GetDiskSpaceInfo(sender, activity, StorageEnvironmentAdapter()),
        // This build's Tealium is the app's disabled variant: it keeps no customer hash.
        SetCustomerHashMessageHandler(sender, SetCustomerHashAdapter(Tealium(DisabledTealiumSdk()))),
        GetCustomerHashMessageHandler(sender, GetCustomerHashAdapter(DisabledTealiumSdk(), base.deferredFactory, base.dispatcher)),
        GetDeviceSupportsEsimMessageHandler(sender, { DeviceEsimInfo(true, "89049032") }, scope),
        SetTrackingPropertyHandler(sender, { k, v -> shown += "palitagem $k=$v" }, { k, v -> shown += "medallia $k=$v" }),
        SetActionBehaviorMessageHandler(sender, webBL),
        HighlightTabHandler(object : BottomNavigationTab {
            // Only the tab id support is known; any other id calls onSectionNotFound, so a test
            // can reach both the found and the not-found replies.
            override suspend fun highlight(tabId: String, count: Int, onSectionNotFound: () -> Unit) {
                if (tabId == "support") shown += "tab $tabId $count" else onSectionNotFound()
            }
            override suspend fun unhighlight(tabId: String, onSectionNotFound: () -> Unit) {
                if (tabId == "support") shown += "tab $tabId off" else onSectionNotFound()
            }
        }, sender, scope),
        TopazGetTokenHandler(object : Topaz {
            // Always answers success with the same token, so the handler's failure path is not
            // reached from here.
            override suspend fun getToken(): TokenResponse = TokenResponse.Success("topaz-1")
        }, sender, scope),
        SheetMessageHandler({ BottomSheetWrapper(activity) }, sender, Dispatchers.Main, Dispatchers.Main, DrawableLoader(activity, com.elrefen.commons.util.IsDarkModeEnabled(activity))),
        FetchPhoneNumbersDataHandler(sender, contacts, { emptyList() }, scope),
        UpdatePhoneNumbersDataHandler(sender, contacts, { }, scope),
        GetDeviceImei(sender, { DeviceImeiInfo("359881234567890") }, scope),
    )

    /** The page's JavaScript interface, as the web screen adds it to its web view. */
    val javascriptInterface = ElrefenWebViewJavascriptInterface(receiver, browser, shouldUseBridge, base.dispatcher)

    // Builds a new repository on each call over the tweaks preferences, so tweaks stored earlier
    // in the same app apply here; change notices are dropped.
    fun tweaks(): TweakRepository {
        val preferences = base.app.getSharedPreferences("tweaks", Context.MODE_PRIVATE)
        return TweakRepository(SharedPreferencesBasedTweakStorage(preferences, base.deferredFactory), preferences,
            object : TweakStatusDispatcher {
                override fun notifyChange(tweakChange: TweakChange) = Unit
            })
    }

    /** The page posts a message, as its script calls the bridge; the app's main thread then runs until it has answered. */
    fun post(json: String) {
        // Counting first lets the loop stop at the first new answer rather than at earlier ones.
        val before = sent.size
        javascriptInterface.postMessage(json)
        // The two-second deadline ends the wait for messages that get no answer, such as those
        // from a page off the secure domains.
        val end = System.currentTimeMillis() + 2_000
        while (sent.size == before && System.currentTimeMillis() < end) {
            // Idling runs main-looper tasks the bridge queued; the short sleep lets work on other
            // dispatchers post back before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The last message the app sent to the page, read back from its JavaScript call. */
    fun lastSent(): Map<String, Any?> {
        // Throws NoSuchElementException when nothing has been sent yet.
        val call = sent.last()
        // Only a call with exactly this prefix and suffix yields bare JSON; any other call is
        // passed on unchanged.
        val json = call.removePrefix("window.__elrefen_webview_bridge.postMessage(JSON.stringify(").removeSuffix("))")
        // The cast only restates the map's types for the caller; nothing checks them at run time.
        @Suppress("UNCHECKED_CAST")
        return moshi.fromJson<Map<String, Any?>>(json, Map::class.java) as Map<String, Any?>
    }
}
