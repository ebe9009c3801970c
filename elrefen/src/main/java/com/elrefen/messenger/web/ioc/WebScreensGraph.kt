/*
 * Built once with app-wide collaborators, it eagerly creates the pieces every web screen shares:
 * the web configuration adapter, the navigation-mode lookup, the bottom-bar tab lookups, one
 * InForeground and one SecureUriValidator. It hands out injector components for WebViewActivity,
 * AlternativeWebViewActivity and WebNavigationFragment. Activity injection sets a few members
 * through the generated member injectors. Fragment injection builds a whole stack around the
 * browser that the fragment's module provides, and assigns each part straight to a fragment field.
 * That stack covers the business logic, the message sender, the presenter, both web clients, the
 * permission handler, both JavaScript interfaces and the toolbar handler. Anything that needs an
 * Activity, such as navigators, downloaders and the bridge's message receiver, is rebuilt on each
 * call.
 */
package com.elrefen.messenger.web.ioc

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import com.elrefen.WebCommonsModule
import com.elrefen.WebCommonsModule_ProvideActivityStarterFactory
import com.elrefen.common.imageloader.DrawableLoader
import com.elrefen.common.location.LocationManagerWrapper
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.util.IsDarkModeEnabled
import com.elrefen.commons.ui.provider.ActionBarProvider
import com.elrefen.core.util.ResourceProvider
import com.elrefen.core.adapter.web.BottomNavigationTabAdapter
import com.elrefen.core.adapter.web.GetCustomerHashAdapter
import com.elrefen.core.adapter.web.GetDeviceImeiInfoAdapter
import com.elrefen.core.adapter.web.GetPhoneNumbersAdapter
import com.elrefen.core.adapter.web.MatchNativeContactsAdapter
import com.elrefen.core.adapter.web.SaveDocumentActionAdapter
import com.elrefen.core.adapter.web.ShareActionAdapter
import com.elrefen.core.adapter.web.TopazAdapter
import com.elrefen.core.adapter.web.UpdatePhoneNumbersAdapter
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.logging.bugsnag.BugSnagWrapper
import com.elrefen.logging.bugsnag.BugsnagConfig
import com.elrefen.messenger.permissions.action.ShowPermissionsFeedbackDialogActionProvider
import com.elrefen.messenger.permissions.action.ShowPermissionsFeedbackDialogAdapter
import com.elrefen.messenger.permissions.action.StartSystemSettingsActivityAction
import com.elrefen.messenger.ui.activity.AndroidHandlerJavascriptInterface
import com.elrefen.messenger.util.FileHelper
import com.elrefen.messenger.util.web.invoice.Base64DocumentProcessor
import com.elrefen.messenger.util.web.invoice.action.SaveDocumentActionCommandFactory
import com.elrefen.messenger.util.web.invoice.usecase.Download
import com.elrefen.messenger.util.web.invoice.usecase.SaveDocument
import com.elrefen.messenger.web.location.HandleGeoLocationPermissionsRequestAdapter
import com.elrefen.messenger.web.location.HandleVideoCapturePermissionsRequestAdapter
import com.elrefen.nativecontacts.data.repository.NativeContactsRepository
import com.elrefen.nativecontacts.domain.usecases.TransformImageUriToResizedBase64PngSync
import com.elrefen.core.adapter.web.GetNewWebViewIntentAdapter
import com.elrefen.core.adapter.web.GetWebSectionTabIntentAdapter
import com.elrefen.core.adapter.web.GetWebConfigurationAdapter_Factory
import com.elrefen.core.adapter.web.GetExternalRenewSessionUrlAdapter_Factory
import com.elrefen.core.adapter.web.GetReloadUrlAdapter_Factory
import com.elrefen.core.adapter.web.GetTabIdListAdapter_Factory
import com.elrefen.core.adapter.web.GetTopModeHomeUrlsAdapter_Factory
import com.elrefen.core.adapter.web.GetWebSectionUrlAdapter_Factory
import com.elrefen.core.adapter.web.HasLoggedAccountAdapter_Factory
import com.elrefen.core.adapter.web.IsDebugEnabledAdapter_Factory
import com.elrefen.core.adapter.web.IsValidDeepLinkHostAdapter_Factory
import com.elrefen.core.adapter.web.GetWhitelistedPackagesByAppTokenAdapter
import com.elrefen.core.adapter.web.NotificationsAreEnabledAdapter
import com.elrefen.core.adapter.web.OnMedalliaCustomParameterReceivedAdapter
import com.elrefen.core.adapter.web.SetCustomerHashAdapter
import com.elrefen.core.adapter.tealium.TealiumAdapterModule
import com.elrefen.core.adapter.tealium.TealiumAdapterModule_ProvideGetCustomerHashFactory
import com.elrefen.core.adapter.tealium.TealiumAdapterModule_ProvideSetCustomerHashFactory
import com.elrefen.core.adapter.web.ShowFeedbackAdapter
import com.elrefen.core.adapter.web.ShowFeedbackAdapter_Factory
import com.elrefen.core.adapter.web.StorageEnvironmentAdapter
import com.elrefen.deferred.DeferredFactory
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.deferred.Promise
import com.elrefen.messenger.util.AppUtils
import com.elrefen.messenger.util.DeviceIdGenerator
import com.elrefen.messenger.util.Utils
import com.elrefen.messenger.util.web.DownloadRequestProvider
import com.elrefen.messenger.util.web.invoice.FileDownloader
import com.elrefen.messenger.util.web.invoice.usecase.DownloadSilently
import com.elrefen.networking.http.AllCertsAllowedBuilderUpdater
import com.elrefen.esim.data.EsimInfoDataSource
import com.elrefen.esim.data.EsimRepository
import com.elrefen.esim.domain.ReadDeviceSupportsEsimAdapter
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.ioc.AppActivityModule
import com.elrefen.json.MoshiJson
import com.elrefen.medallia.Medallia
import com.elrefen.messenger.bottomnavbar.domain.BottomNavBarBL
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs
import com.elrefen.messenger.bottomnavbar.domain.GetTab
import com.elrefen.messenger.bottomnavbar.domain.GetTabIdList
import com.elrefen.messenger.bottomnavbar.domain.GetWebTabs
import com.elrefen.messenger.config.ioc.GetTopModeHomeUrls
import com.elrefen.messenger.config.ioc.TopModeHomeUrlsBL
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig
import com.elrefen.messenger.deeplinking.DeepLinkHostValidator
import com.elrefen.messenger.deeplinking.DeepLinkingHostsProvider
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.permissions.CameraPermissionsManager
import com.elrefen.messenger.permissions.ContactsPermissionsManager
import com.elrefen.messenger.permissions.LocationPermissionsManager
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.topbar.domain.TopBarActionClickedEventDispatcher
import com.elrefen.messenger.topbar.domain.TopBarActionClickedObserverIdGenerator
import com.elrefen.messenger.topbar.ui.TopBarActionsController
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant
import com.elrefen.messenger.ui.activity.AlternativeWebViewActivity
import com.elrefen.messenger.ui.activity.AlternativeWebViewActivity_MembersInjector
import com.elrefen.messenger.ui.activity.WebViewActivity_MembersInjector
import com.elrefen.messenger.ui.activity.ElrefenWebViewJavascriptInterface
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.elrefen.messenger.ui.fragment.WebNavigationFragment
import com.elrefen.messenger.ui.fragment.WebNavigationFragmentBuilder
import com.elrefen.messenger.ui.fragment.WebNavigationToolbarHandler_Factory
import com.elrefen.messenger.ui.fragment.ioc.WebNavigationFragmentModule
import com.elrefen.messenger.util.InForeground
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.web.WebNavigationPresenter
import com.elrefen.messenger.web.domain.TopBarActionClickedEventsHandler
import com.elrefen.messenger.websection.analytics.WebSectionAnalyticsDelegate
import com.elrefen.messenger.config.AllowAllCerts
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker
import com.elrefen.statistics.analytics.UserInteractionTracker
import com.elrefen.statistics.analytics.WebSectionAnalyticsTracker
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEventFactory
import com.elrefen.statistics.analytics.domain.ScreenStateBL
import com.elrefen.statistics.analytics.domain.UserPropertiesState
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.tealium.Tealium
import com.elrefen.tealium.sdk.DisabledTealiumSdk
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.web.CookieProcessor
import com.elrefen.web.CurrentSectionState
import com.elrefen.web.ElrefenWebViewClient
import com.elrefen.web.InternalNavigator
import com.elrefen.web.SecureUriValidator
import com.elrefen.web.TelLinkActionCommand
import com.elrefen.web.WebBL
import com.elrefen.web.WebNavigationCoordinator
import com.elrefen.web.WebNavigationPermissionHandler
import com.elrefen.web.WebNavigationResultHandler
import com.elrefen.web.WebViewDebugLoggerInstanceIdProvider
import com.elrefen.web.WebviewDebugLogger
import com.elrefen.web.action.UrlNavigator
import com.elrefen.web.adapter.ProcessDeepLinkFromAWebView
import com.elrefen.web.adapter.RenewAccessToken
import com.elrefen.web.bridge.*
import com.elrefen.web.client.ElrefenWebChromeClient
import com.elrefen.web.domain.VivoEndLoadingEventDispatcher_Factory
import com.elrefen.web.domain.WebCookiesRepository
import com.elrefen.web.permissions.JsBridgePermissionManager
import com.elrefen.web.protocolurl.external.*
import com.elrefen.web.ui.BottomSheetWrapper
import com.elrefen.web.usecase.Fetch
import com.elrefen.web.usecase.GetWebNavigationModeForUrl
import com.elrefen.web.usecase.HasWebSectionTopNavigationMode
import com.elrefen.web.usecase.IsCurrentWebViewURLSecure
import com.elrefen.web.usecase.OpenUrlIntentProvider
import com.elrefen.web.usecase.ShouldTrustUnsecureWebViewsForBridge
import com.elrefen.web.usecase.ShouldUseJavascriptBridge
import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScopeImpl
import com.lordalin.platform.commons.util.UriParser
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * The web screens' part of the app graph (WebModule, WebAdapterModule and WebNavigationFragmentModule's
 * bindings): the session's web configuration and cookies, one per app, and each web screen's page with
 * its bridge.
 */
class WebScreensGraph(
    private val context: Context,
    private val deferredFactory: DeferredFactory,
    private val jobDispatcher: JobDispatcher,
    private val tweakRepository: TweakRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val hasLoggedAccount: HasLoggedAccount,
    getMVNOSessionConfig: GetMVNOSessionConfig,
    /** The web pages' cookies: the session's (its access token) and the external ones it was given. */
    val webCookiesRepository: WebCookiesRepository,
    bottomNavBarBL: BottomNavBarBL,
    topModeHomeUrlsBL: TopModeHomeUrlsBL,
    private val bottomNavigationTab: BottomNavigationTabAdapter,
    private val medallia: Medallia,
    private val keyValueStorage: KeyValueStorage,
    /** The app's JSON (MoshiModule's, with the bridge's type adapters). */
    private val json: MoshiJson,
    /** The device's contacts, as the app reads them. */
    private val nativeContacts: NativeContactsRepository,
    /** The session's renewal of the signed-in account's access token. */
    private val renewAccessToken: RenewAccessToken,
    private val topaz: com.elrefen.topaz.Topaz,
    private val processDeepLinkFromAWebView: (Activity) -> ProcessDeepLinkFromAWebView,
    private val injectBase: (BaseActivity) -> Unit,
    /** The app's one dispatcher of the taps on the top bar's buttons, which the pages that put them there hear. */
    private val topBarActionClickedEventDispatcher: TopBarActionClickedEventDispatcher,
    /** A web screen's top bar, as the app's graph builds it. */
    private val topBarActionsController: (Activity) -> TopBarActionsController,
    private val whiteNavBarsEnabled: WhiteNavBarsEnabled,
    /** Whether the signed-in user is a priority customer, and whether the new digital hub is on, as the user agent tells the pages. */
    private val isPriorityUser: com.elrefen.web.adapter.IsPriorityUser,
    private val isNewDigitalHubExperienceEnabled: com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled,
    /** The top bars' default colour variant, as the app's graph reads it. */
    private val getDefaultColorVariant: GetDefaultColorVariant,
    /** The remote config the app's start loads, and the app's Palitagem, which the pages' bridge reaches. */
    private val getRemoteConfig: com.elrefen.remoteconfig.domain.GetRemoteConfig,
    private val onPalitagemPropertyReceived: com.elrefen.web.adapter.OnPalitagemPropertyReceived,
    /** A page's account status, kept for the app rating's next check; the device's eSIM support, as the eSIM domain finds it. */
    private val saveAccountStatus: com.elrefen.web.adapter.SaveAccountStatus,
    private val getDeviceEsimInfo: com.elrefen.web.adapter.GetDeviceEsimInfo,
) {

    // WebModule declares no members, so this one instance only serves as the receiver that every
    // `WebModule_*` factory method takes.
    private val webModule = WebModule()
    // Created once, so the navigation mode, the validator, every coordinator and every URL
    // navigator all read the same configuration adapter wrapped around the session config use
    // case.
    private val getWebConfiguration = WebModule_ProvideGetWebConfigurationAdapterFactory.provideGetWebConfigurationAdapter(webModule,
        GetWebConfigurationAdapter_Factory.newInstance(getMVNOSessionConfig))
    // Shared by the URL navigators, the coordinators and the presenters, so all of them decide a
    // URL's navigation mode from the same configuration.
    private val getWebNavigationModeForUrl = GetWebNavigationModeForUrl(getWebConfiguration)
    // All three lookups read the same bottom navigation bar BL. The synced tabs feed the section
    // URL, tab id list, reload URL and external renew-session URL adapters built below.
    private val getNavBarSyncTabs = GetNavBarSyncTabs(bottomNavBarBL)
    private val getTab = GetTab(bottomNavBarBL)
    private val getTopModeHomeUrls = GetTopModeHomeUrls(topModeHomeUrlsBL)
    // Passed to every fragment's presenter, so all web screens share one foreground state object.
    private val inForeground = InForeground()

    // Public and built once. It combines the web configuration, whether an account is signed in,
    // and a deep-link host check over the hosts that DeepLinkingHostsProvider gets from the
    // context. The same instance is used by each fragment's bridge gate, coordinator and WebBL,
    // and by every URL navigator.
    val secureUriValidator = SecureUriValidator(getWebConfiguration, HasLoggedAccountAdapter_Factory.newInstance(hasLoggedAccount),
        WebModule_ProvideIsValidDeepLinkHostFactory.provideIsValidDeepLinkHost(webModule,
            IsValidDeepLinkHostAdapter_Factory.newInstance(DeepLinkHostValidator(DeepLinkingHostsProvider(context)))))

    /** How a screen opens a link: in a web screen of the app, a tab, or the app that the link names. */
    fun urlNavigator(activity: Activity) = UrlNavigator(
        OpenUrlIntentProvider(
            WebModule_ProvideGetNewWebViewIntentFactory.provideGetNewWebViewIntent(webModule,
                GetNewWebViewIntentAdapter(activity, TopBarActionClickedObserverIdGenerator())),
            HasWebSectionTopNavigationMode(getWebNavigationModeForUrl, WebModule_ProvideGetWebSectionUrlAdapterFactory.provideGetWebSectionUrlAdapter(webModule,
                GetWebSectionUrlAdapter_Factory.newInstance(getNavBarSyncTabs))),
            WebModule_ProvideGetValorizaTabIntentFactory.provideGetValorizaTabIntent(webModule, GetWebSectionTabIntentAdapter(activity)),
            WebModule_ProvideGetTabSectionFactory.provideGetTabSection(webModule, GetTabIdListAdapter_Factory.newInstance(GetTabIdList(getNavBarSyncTabs)))
        ),
        externalProtocolRouter(activity), activity, getWebNavigationModeForUrl, secureUriValidator, getWebConfiguration
    )

    // Public and built fresh on each call. urlNavigator and each fragment's web view client take
    // separate routers, so each router's TelLinkActionCommand holds its own activity. Only
    // OpenAppProtocolHandler is given the package whitelist adapter.
    fun externalProtocolRouter(activity: Activity) = ExternalProtocolRouter(
        MarketProtocolHandler(), WhatsappProtocolHandler(), WhatsappApiProtocolHandler(), SMSProtocolHandler(),
        MailToProtocolHandler(), TelProtocolHandler(), ItauProtocolHandler(), OpenAppProtocolHandler(GetWhitelistedPackagesByAppTokenAdapter()),
        TelLinkActionCommand(activity)
    )

    // Each call returns a new anonymous component. Its inject delegates to the shared activity
    // injection, and the fragment component it hands out is built from the fragment's own module.
    fun getWebViewActivityComponent(module: AppActivityModule) = object : WebViewActivity.WebViewActivityComponent {
        // This is the plain web screen, so the shared injection is all it gets.
        override fun inject(target: WebViewActivity) = injectWebViewActivity(target)

        // Fragment injection does not depend on which activity hosts the fragment, so both
        // activity components hand out the same kind of fragment component.
        override fun getWebNavigationFragmentComponent(module: WebNavigationFragmentModule) = webNavigationFragmentComponent(module)
    }

    // Same shape as the plain component, but inject adds the white navigation bars flag after the
    // shared members.
    fun getAlternativeWebViewActivityComponent(module: AppActivityModule) = object : AlternativeWebViewActivity.AlternativeWebViewActivityComponent {
        override fun inject(target: AlternativeWebViewActivity) {
            injectWebViewActivity(target)
            // Runs after the shared injection. The member injector writes this one extra field on
            // the target.
            AlternativeWebViewActivity_MembersInjector.injectWhiteNavBarsEnabled(target, whiteNavBarsEnabled)
        }

        override fun getWebNavigationFragmentComponent(module: WebNavigationFragmentModule) = webNavigationFragmentComponent(module)
    }

    // The order is base members first, then the web screen's own.
    private fun injectWebViewActivity(target: WebViewActivity) {
        // Sets BaseActivity's members through the app graph's injector before any web screen
        // member is set.
        injectBase(target)
        WebViewActivity_MembersInjector.injectDeferredFactory(target, deferredFactory)
        // Each activity gets a new fragment builder.
        WebViewActivity_MembersInjector.injectWebNavigationFragmentBuilder(target, WebNavigationFragmentBuilder())
        // The factory is called with this activity, so each web screen owns a separate top bar
        // controller.
        WebViewActivity_MembersInjector.injectTopBarActionsController(target, topBarActionsController(target))
        // The same colour-variant reader is given to every web activity.
        WebViewActivity_MembersInjector.injectGetDefaultColorVariant(target, getDefaultColorVariant)
    }

    // Each component keeps the module it was built with, and inject reads that fragment's browser,
    // view, fragment and transition controller from it.
    fun webNavigationFragmentComponent(module: WebNavigationFragmentModule) = object : WebNavigationFragment.WebNavigationFragmentComponent {
        override fun inject(target: WebNavigationFragment) = injectWebNavigationFragment(target, module)
    }

    // Everything built here belongs to one fragment. The browser from the module is shared by the
    // bridge gate, cookie processor, WebBL, sender, end-of-loading subscription and message
    // receiver, so all of them act on the same page.
    private fun injectWebNavigationFragment(fragment: WebNavigationFragment, module: WebNavigationFragmentModule) {
        // requireActivity throws when the fragment is not attached, so inject must only run once
        // the fragment has an activity.
        val activity = fragment.requireActivity()
        val browser = module.provideWebBrowser()
        // One logger per fragment, with a new instance id provider. The coordinator, sender, web
        // view client and message receiver all log through it.
        val logger = WebviewDebugLogger(WebViewDebugLoggerInstanceIdProvider())
        // The gate that decides bridge use combines the current page's URL, checked against the
        // shared validator, with the tweak that governs trusting unsecure web views. The
        // coordinator, the sender and the JavaScript interface all consult this same gate.
        val shouldUseJavascriptBridge = ShouldUseJavascriptBridge(IsCurrentWebViewURLSecure(browser, secureUriValidator),
            ShouldTrustUnsecureWebViewsForBridge(tweakRepository))
        // Shared by WebBL and by the alert, feedback-message and confirm handlers, so all the
        // page's dialogs go through one adapter on this activity.
        val showFeedback = ShowFeedbackAdapter_Factory.newInstance(activity, FeedbackProvider(activity))
        // The fragment's central logic. It holds the cookie processor over the app's cookie
        // repository, the browser, a new coordinator with its own section state, feedback, the
        // validator and the document saving action. The presenter, the web view client, the
        // Android handler interface and the title, navigation bar and action behaviour handlers
        // all share it.
        val webBL = WebBL(
            CookieProcessor(webCookiesRepository, context), browser,
            WebNavigationCoordinator(
                getWebNavigationModeForUrl, getWebConfiguration, CurrentSectionState(), secureUriValidator, logger, IsDebugEnabledAdapter_Factory.newInstance(),
                GetReloadUrlAdapter_Factory.newInstance(GetWebTabs(getNavBarSyncTabs)),
                GetExternalRenewSessionUrlAdapter_Factory.newInstance(getTab, getNavBarSyncTabs),
                WebModule_ProvideGetTopModeHomeUrlsFactory.provideGetTopModeHomeUrls(webModule, GetTopModeHomeUrlsAdapter_Factory.newInstance(getTopModeHomeUrls)),
                shouldUseJavascriptBridge
            ),
            showFeedback, secureUriValidator, saveDocumentAction(activity)
        )
        // One sender per fragment. Every message handler, the native event sender and the
        // navigation bar icon sender answer the page through it, and it checks the bridge gate and
        // serializes with the app's JSON.
        val sender = WebMessageSender(browser, json, logger, shouldUseJavascriptBridge)
        // The module builds the transition controller from a screen analytics tracker, the job
        // dispatcher and a screen-name event factory.
        val transitions = module.provideWebTransitionController(
            ScreenAnalyticsTracker(analyticsTracker, UserPropertiesState(analyticsTracker), ScreenStateBL()), jobDispatcher, ScreenNameAnalyticsEventFactory()
        )
        // Assigned straight to the fragment's field. The cast of the connectivity service throws
        // if it is not a ConnectivityManager. Taps from the app's single top bar dispatcher reach
        // the page through OnNavigationBarIconClickedSender, which uses this fragment's sender and
        // its own message id provider.
        fragment.webNavigationPresenter = WebNavigationPresenter(
            module.provideWebNavigationView(), webBL, inForeground, deferredFactory,
            NetworkUtils(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager), transitions, TimeProvider(),
            UserInteractionTracker(analyticsTracker), WebSectionAnalyticsDelegate(WebSectionAnalyticsTracker(analyticsTracker)), getWebNavigationModeForUrl,
            TopBarActionClickedEventsHandler(topBarActionClickedEventDispatcher,
                OnNavigationBarIconClickedSender(sender, MessageIdProvider()))
        )
        // A separate navigator with its own router and URL intent provider, bound to this
        // activity.
        fragment.urlNavigator = urlNavigator(activity)
        // Being lazy, the deep-link processor is only built when the first deep link arrives, and
        // then reused for the rest of this fragment's life.
        val deepLinks by lazy { processDeepLinkFromAWebView(activity) }
        // The lambda defers to the lazy value above. This client gets yet another router, distinct
        // from the navigator's.
        fragment.elrefenWebViewClient = ElrefenWebViewClient(externalProtocolRouter(activity), { uri -> deepLinks(uri) }, webBL,
            UriParser(), logger) { AllowAllCerts.isEnabled }
        // Wraps this activity. The message receiver builds a second one over the same activity for
        // its contacts checks.
        val permissions = CompatSystemPermissionsManager(activity)
        // All four permission managers share the system manager above, and requests are made
        // through the module's fragment.
        val permissionHandler = WebNavigationPermissionHandler(ContactsPermissionsManager(permissions), LocationPermissionsManager(permissions),
            CameraPermissionsManager(permissions), JsBridgePermissionManager(permissions), module.provideFragment())
        // The same handler also goes to the chrome client's adapters and the message receiver, so
        // prompts from the web view and from the bridge pass through one object.
        fragment.webNavigationPermissionHandler = permissionHandler
        // Shared by both chrome client adapters. It builds a dialog from this activity's feedback
        // provider that can start the system settings activity.
        val permissionsFeedback = ShowPermissionsFeedbackDialogActionProvider(
            ShowPermissionsFeedbackDialogAdapter(activity, FeedbackProvider(activity), StartSystemSettingsActivityAction()))
        // Only the geolocation adapter also receives a location manager wrapper, and that wrapper
        // is built over the application context.
        fragment.elrefenWebChromeClient = ElrefenWebChromeClient(
            HandleGeoLocationPermissionsRequestAdapter(permissionHandler, permissionsFeedback, LocationManagerWrapper(context)),
            HandleVideoCapturePermissionsRequestAdapter(permissionHandler, permissionsFeedback))
        // The page's end of loading marks its page loaded, as its bridge's NOTIFY_PAGE_LOADED does.
        val endLoading = VivoEndLoadingEventDispatcher_Factory.newInstance().apply { subscribeIgnoringPreviousEvents { browser.setPageLoadAsComplete() } }
        // Gets WebBL, the job dispatcher and the end-of-loading dispatcher subscribed above, so
        // page-loaded signals arriving through this interface reach the browser.
        fragment.androidHandlerJavascriptInterface = AndroidHandlerJavascriptInterface(webBL, jobDispatcher, endLoading)
        // The message receiver is built for this fragment from its own browser, sender, WebBL,
        // feedback, logger and permission handler. The interface also checks the same bridge gate
        // as the sender.
        fragment.elrefenWebViewJavascriptInterface = ElrefenWebViewJavascriptInterface(
            webMessageReceiver(activity, module, browser, sender, webBL, showFeedback, logger, permissionHandler), browser, shouldUseJavascriptBridge, jobDispatcher)
        // Each fragment gets a newly built decorator factory.
        fragment.userAgentDecoratorFactory = userAgentDecoratorFactory()
        // The toolbar handler uses the module's fragment together with resources and dark-mode
        // state read from this activity.
        fragment.webNavigationToolbarHandler = WebNavigationToolbarHandler_Factory.newInstance(module.provideFragment(), ActionBarProvider(),
            ResourceProvider(activity), IsDarkModeEnabled(activity))
    }

    // Each call builds a new factory, including a new eSIM repository over the key-value storage
    // and a data source that runs on the IO dispatcher. It is called once per fragment and once
    // per file downloader.
    private fun userAgentDecoratorFactory() = WebModule_ProvideUserAgentDecoratorFactoryFactory.provideUserAgentDecoratorFactory(webModule,
        isPriorityUser, isNewDigitalHubExperienceEnabled, ReadDeviceSupportsEsimAdapter(EsimRepository(keyValueStorage, EsimInfoDataSource(context, Dispatchers.IO))))

    /** A page's base64 invoice, saved in the app's documents and opened; a page's file url, downloaded by the system and opened. */
    private fun saveDocumentAction(activity: Activity) = SaveDocumentActionAdapter(SaveDocumentActionCommandFactory(activity,
        SaveDocument(Base64DocumentProcessor(jobDispatcher, context, Utils(context), FileHelper(context, context.contentResolver, jobDispatcher))),
        Download(fileDownloader()::downloadFile), OpenPdf(activity), BugSnagWrapper(context) { BugsnagConfig(false, false, "", "", "", "", "") }))

    /** A page's file, fetched with the page's cookies and kept for sharing (FileDownloader's silent download). */
    private fun downloadSilently(): DownloadSilently {
        // The lambda captures this one downloader, so every call of the returned DownloadSilently
        // reuses it. The other downloads get their own instance from fileDownloader.
        val downloader = fileDownloader()
        // The job notifies no progress: its Unit progress type stands for none.
        @Suppress("UNCHECKED_CAST")
        return DownloadSilently { url, fileName -> downloader.downloadFileSilently(url, fileName) as Promise<Uri, Throwable, Void> }
    }

    // Each call builds a new downloader with its own HTTP client. It also gets a cookie processor
    // over the shared cookie repository and AppUtils built with a new user agent decorator factory
    // and a device id generator seeded with the device's ANDROID_ID setting.
    private fun fileDownloader() = FileDownloader(context, jobDispatcher, DownloadRequestProvider(),
            OkHttpClient.Builder().also { if (AllowAllCerts.isEnabled) AllCertsAllowedBuilderUpdater.update(it) }.build(),
            Utils(context), CookieProcessor(webCookiesRepository, context),
            AppUtils(context, userAgentDecoratorFactory(), DeviceIdGenerator(context, Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))),
            TimeProvider())

    // Builds the bridge's message receiver for one fragment. The parameters are that fragment's
    // own instances, so the handlers act on the same browser, sender and WebBL as the rest of its
    // stack.
    private fun webMessageReceiver(
        activity: Activity, module: WebNavigationFragmentModule, browser: com.elrefen.web.WebBrowser, sender: WebMessageSender, webBL: WebBL,
        showFeedback: ShowFeedbackAdapter, logger: WebviewDebugLogger, permissionHandler: WebNavigationPermissionHandler,
    ): WebMessageReceiver {
        // The module's fragment backs both the coroutine scope and the activity starter below.
        val fragment = module.provideFragment()
        // A second system permissions manager over the same activity, separate from the one inside
        // permissionHandler.
        val permissions = CompatSystemPermissionsManager(activity)
        // One contacts permission manager serves the permission status, contacts and phone number
        // handlers.
        val contacts = ContactsPermissionsManager(permissions)
        // A single scope built over the fragment is shared by the eSIM, highlight tab, token,
        // phone number and IMEI handlers.
        val scope = FragmentLifecycleCoroutineScopeImpl(fragment)
        // The share adapter downloads through the silent downloader. The attach-to-email and share
        // handlers both use this same adapter.
        val share = ShareActionAdapter(activity, FeedbackProvider(activity), downloadSilently(), jobDispatcher)
        // Starts activities through the fragment. The calendar event and contact data handlers
        // share it.
        val resultHandler = WebNavigationResultHandler(WebCommonsModule_ProvideActivityStarterFactory.provideActivityStarter(WebCommonsModule(), fragment))
        // The arguments are positional, so their order must follow WebMessageReceiver's
        // constructor. The native event sender gets its own message id provider, separate from the
        // one the navigation bar icon sender uses. The two customer hash handlers each build their
        // own module instance.
        return WebMessageReceiver(
            json,
            VendorMessageHandler(sender),
            ModelMessageHandler(sender),
            AttachToEmailMessageHandler(sender, share),
            SetTitleMessageHandler(sender, webBL),
            NotifyPageLoadedMessageHandler(sender, browser),
            NotifyBridgeReadyMessageHandler(sender),
            AlertMessageHandler(sender, showFeedback),
            FeedbackMessageMessageHandler(browser, showFeedback, sender),
            ConfirmMessageHandler(showFeedback, sender),
            CreateCalendarEventMessageHandler(sender, resultHandler),
            GetContactDataMessageHandler(sender, resultHandler, jobDispatcher, activity),
            sender,
            permissionHandler,
            UpdateNavigationBarMessageHandler(sender, webBL),
            ShareMessageHandler(sender, share),
            GetRemoteConfigMessageHandler(sender, getRemoteConfig),
            StatusReportMessageHandler(sender, saveAccountStatus),
            NativeEventMessageSender(sender, Handler(activity.mainLooper), deferredFactory, MessageIdProvider(), TimeProvider()),
            FetchMessageHandler(sender, Fetch(OkHttpClient(), jobDispatcher)),
            OsPermissionStatusHandler(sender, NotificationsAreEnabledAdapter(activity), contacts),
            InternalNavigationHandler(sender, InternalNavigator(activity)),
            // Only a web screen of its own may be closed by its page, not a tab's.
            DismissHandler(sender, { activity is WebViewActivity }, activity),
            VibrationMessageHandler(sender, activity),
            FetchContactsDataHandler(sender, contacts, MatchNativeContactsAdapter(
                com.elrefen.nativecontacts.domain.usecases.MatchNativeContacts(nativeContacts, deferredFactory),
                TransformImageUriToResizedBase64PngSync(GlideImageLoader(context, GlideMapper())))),
            logger,
            RenewSessionMessageHandler(sender, renewAccessToken),
            GetAppMetadata(sender, activity, GetWhitelistedPackagesByAppTokenAdapter()),
            GetDiskSpaceInfo(sender, activity, StorageEnvironmentAdapter()),
            // The app's Tealium is its disabled variant, as the app graph builds it.
            SetCustomerHashMessageHandler(sender, TealiumAdapterModule_ProvideSetCustomerHashFactory.provideSetCustomerHash(TealiumAdapterModule(),
                SetCustomerHashAdapter(Tealium(DisabledTealiumSdk())))),
            GetCustomerHashMessageHandler(sender, TealiumAdapterModule_ProvideGetCustomerHashFactory.provideGetCustomerHash(TealiumAdapterModule(),
                GetCustomerHashAdapter(DisabledTealiumSdk(), deferredFactory, jobDispatcher))),
            GetDeviceSupportsEsimMessageHandler(sender, getDeviceEsimInfo, scope),
            SetTrackingPropertyHandler(sender, onPalitagemPropertyReceived, OnMedalliaCustomParameterReceivedAdapter(medallia)),
            SetActionBehaviorMessageHandler(sender, webBL),
            HighlightTabHandler(bottomNavigationTab, sender, scope),
            TopazGetTokenHandler(TopazAdapter(topaz), sender, scope),
            SheetMessageHandler({ BottomSheetWrapper(activity) }, sender, Dispatchers.IO, Dispatchers.Main, DrawableLoader(activity, IsDarkModeEnabled(activity))),
            FetchPhoneNumbersDataHandler(sender, contacts, GetPhoneNumbersAdapter(com.elrefen.nativecontacts.domain.usecases.GetPhoneNumbers(nativeContacts)), scope),
            UpdatePhoneNumbersDataHandler(sender, contacts, UpdatePhoneNumbersAdapter(com.elrefen.nativecontacts.domain.usecases.UpdatePhoneNumbers(nativeContacts)), scope),
            GetDeviceImei(sender, GetDeviceImeiInfoAdapter(activity), scope),
        )
    }
}
