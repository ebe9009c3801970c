/*
 * Implements LoginComponent as a plain class. The constructor takes the app-wide objects and at
 * once builds the config flags and the repository. Each get…Component method returns an Injector
 * that does its work only when inject is called. An inject call runs injectBase, then builds that
 * screen's per-activity objects (feedback factory, navigator, use cases, view model) and hands
 * them to the activity's members injector. State that must outlive one screen lives in
 * loginRepository and flags, which every screen reaches as the same instances; everything built
 * inside inject is new for each activity.
 */
package com.elrefen.messenger.global.novum.ioc

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScopeImpl
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.commons.security.SecureRandomWrapper
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.core.adapter.commons.ShowSectionMaintenanceMode
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.DeferredFactory
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.maintenance.domain.GetMaintenanceInfoSync
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.digitalhub.data.NewDigitalHubExperienceBL
import com.elrefen.messenger.digitalhub.domain.GetNewDigitalHubExperienceConfig
import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceTweakEnabled
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.global.LoginFeedbackFactory
import com.elrefen.messenger.global.LoginStartScreenTracker
import com.elrefen.messenger.global.MainNavigator
import com.elrefen.messenger.global.login.domain.Login_Factory
import com.elrefen.messenger.global.login.model.LoginScreenSlideFactory
import com.elrefen.messenger.global.novum.LoginNavigator
import com.elrefen.messenger.global.novum.domain.DecoratedUrlBuilder_Factory
import com.elrefen.messenger.global.novum.domain.Login4pConfigFlags_Factory
import com.elrefen.messenger.global.novum.domain.LoginRepository
import com.elrefen.messenger.global.novum.domain.LoginRepository_Factory
import com.elrefen.messenger.global.novum.domain.mapper.LegalLinkDTOToModelMapper_Factory
import com.elrefen.messenger.global.novum.domain.mapper.OpenIdConfigDTOToModelMapper_Factory
import com.elrefen.messenger.global.novum.domain.mapper.SmsAutoFillDTOToModelMapper_Factory
import com.elrefen.messenger.global.novum.network.LoginApiClient_Factory
import com.elrefen.messenger.global.novum.storage.LoginStorage_Factory
import com.elrefen.messenger.global.novum.ui.action.GatherStartScreenNativeConsentsIfNeeded
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity_MembersInjector
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity_MembersInjector
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity_MembersInjector
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectProgressActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectProgressActivity_MembersInjector
import com.elrefen.messenger.global.novum.ui.viewmodel.LoginLoaderViewModel
import com.elrefen.messenger.global.novum.ui.viewmodel.LoginStartViewModel
import com.elrefen.messenger.global.novum.ui.viewmodel.OpenIdConnectProgressViewModel
import com.elrefen.messenger.global.novum.ui.viewmodel.OpenIdConnectViewModel
import com.elrefen.messenger.global.novum.storage.AndroidCookiesStorage
import com.elrefen.messenger.global.novum.usecase.ClearCookiesInteractor
import com.elrefen.messenger.util.AppUtils
import com.elrefen.messenger.util.BuildConfigWrapper
import com.elrefen.messenger.util.DeviceIdGenerator
import com.elrefen.messenger.verifyphone.receiver.GetSmsEvents
import com.elrefen.messenger.verifyphone.receiver.SmsDispatcher
import com.elrefen.messenger.verifyphone.receiver.SmsReceiverManager
import com.elrefen.messenger.verifyphone.receiver.SmsRetrieverProvider
import com.elrefen.messenger.web.logging.UpdateOriginalWebViewUserAgent
import com.elrefen.messenger.web.logging.data.OriginalWebViewUserAgentRepository
import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled
import com.elrefen.esim.data.EsimInfoDataSource
import com.elrefen.esim.data.EsimRepository
import com.elrefen.esim.domain.ReadDeviceSupportsEsimAdapter
import com.elrefen.ui.common.component.toolbar.viewmodel.ToolBarWithProgressViewModel
import com.elrefen.web.UserAgentDecoratorFactory
import com.elrefen.web.adapter.IsPriorityUser
import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import com.elrefen.messenger.global.novum.usecase.GetAuthorizeUrl
import com.elrefen.messenger.global.novum.usecase.GetCurrentOidcResultUrl
import com.elrefen.messenger.global.novum.usecase.GetLaunchedOpenIdFlowMode
import com.elrefen.messenger.global.novum.usecase.GetLoginConfig
import com.elrefen.messenger.global.novum.usecase.RemoveAllNotCurrentUsersData
import com.elrefen.messenger.global.novum.usecase.SetCurrentOidcResultUrl
import com.elrefen.messenger.global.novum.usecase.SetLoginModeToUserAccount
import com.elrefen.messenger.global.novum.usecase.SetOpenIdFlowAsAlreadyLaunched
import com.elrefen.messenger.landingtasks.rootdetection.RootDetectionTask
import com.elrefen.messenger.landingtasks.rootdetection.domain.GetShowRootDetectionConfig
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository
import com.elrefen.messenger.multiaccount.usecase.GetPreviouslyLoggedAccountId
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.multiaccount.usecase.InitCurrentAccount
import com.elrefen.messenger.settings.actions.DevSettingsTapOpener
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.util.ui.LottieAnimationsLoader
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.LoginAnalyticsTracker
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.ui.view.SingleTapClickListenerProvider
import com.lordalin.platform.commons.base.Base64
import com.lordalin.platform.commons.util.RootedDeviceDetector
import com.lordalin.platform.commons.util.UriParser
import com.lordalin.platform.webauthentication.domain.customtabs.GetOpenCustomTabIntent
import dagger.internal.DoubleCheck
import java.security.SecureRandom

/**
 * The login graph (LoginComponent) as the app graph builds it for one login session: the session
 * keeps one LoginRepository (the login's mode, code verifier and page result live there); each
 * login screen gets its navigator and view model, built through the generated factories and
 * members injectors. What is app-wide comes from the app graph, through these parameters;
 * injectBase fills what every screen takes through BaseActivity.
 */
class LoginGraph(
    private val context: Context,
    private val deferredFactory: DeferredFactory,
    private val jobDispatcher: JobDispatcher,
    private val apiClient: ApiClient,
    private val keyValueStorage: KeyValueStorage,
    private val tweakRepository: TweakRepository,
    private val appConsentsManager: AppConsentsManager,
    private val multiAccountRepository: MultiAccountRepository,
    private val hasLoggedAccount: HasLoggedAccount,
    private val initCurrentAccount: InitCurrentAccount,
    private val getUserAccounts: GetUserAccounts,
    private val getPreviouslyLoggedAccountId: GetPreviouslyLoggedAccountId,
    private val removeAllNotCurrentUsersData: RemoveAllNotCurrentUsersData,
    private val setLoginModeToUserAccount: SetLoginModeToUserAccount,
    private val processDeepLinkWithWebViewFallback: (Activity) -> ProcessDeepLinkWithWebViewFallback,
    private val analyticsTracker: AnalyticsTracker,
    private val screenTransitionController: ScreenTransitionController,
    private val getMaintenanceInfoSync: GetMaintenanceInfoSync,
    private val connectionMonitor: ConnectionMonitor,
    private val newDigitalHubExperienceBL: NewDigitalHubExperienceBL,
    private val isNewDigitalHubExperienceTweakEnabled: IsNewDigitalHubExperienceTweakEnabled,
    private val getShowRootDetectionConfig: GetShowRootDetectionConfig,
    private val timeProvider: TimeProvider,
    private val injectBase: (BaseActivity) -> Unit,
    /** Whether the signed-in user is a priority customer, and whether the new digital hub is on, as the user agent tells the login page. */
    private val isPriorityUser: IsPriorityUser,
    private val isNewDigitalHubExperienceEnabled: IsNewDigitalHubExperienceEnabled,
    /** The app's one dispatcher of the SMS retriever's codes. */
    private val smsDispatcher: SmsDispatcher,
    /** The start's loader, whose animation the start screen shows. */
    private val lottieAnimationsLoader: LottieAnimationsLoader,
) : LoginComponent {

    // Built once from the tweak repository when the graph is created. The same instance goes into
    // the repository, every navigator, the start and progress view models, the OpenID view model,
    // and the start and progress activities, so all of them read one set of flags.
    private val flags = Login4pConfigFlags_Factory.newInstance(tweakRepository)

    // The factory is wrapped in DoubleCheck and resolved immediately, so the repository is built
    // eagerly while LoginGraph is constructed and then kept in this field. Every use case built
    // below (GetLoginConfig, GetLaunchedOpenIdFlowMode, SetOpenIdFlowAsAlreadyLaunched,
    // Get/SetCurrentOidcResultUrl) and every navigator wraps this one object. That is how a value
    // set on one login screen is read on the next. The lambdas return the graph's held objects,
    // except Base64 and SecureRandomWrapper, which are built new but only once here.
    private val loginRepository: LoginRepository = DoubleCheck.provider(
        LoginRepository_Factory.create(
            { deferredFactory }, { jobDispatcher }, LoginApiClient_Factory.create { apiClient },
            OpenIdConfigDTOToModelMapper_Factory.create(), LegalLinkDTOToModelMapper_Factory.create(),
            SmsAutoFillDTOToModelMapper_Factory.create(), Login_Factory.create({ multiAccountRepository }, { deferredFactory }),
            LoginStorage_Factory.create { keyValueStorage }, { removeAllNotCurrentUsersData }, { setLoginModeToUserAccount },
            { Base64() }, { SecureRandomWrapper(SecureRandom()) }, { flags }, { appConsentsManager },
            DecoratedUrlBuilder_Factory.create(),
        )
    ).get()

    // Builds a new navigator on each call, bound to the given activity together with its
    // MainNavigator, custom tab intent getter and deep link processor. Only loginRepository, flags
    // and the app-wide objects are shared between navigators of different screens.
    private fun loginNavigator(activity: Activity, feedbackFactory: FeedbackFactory) = LoginNavigator(
        activity, MainNavigator(activity, getPreviouslyLoggedAccountId), feedbackFactory, loginRepository,
        hasLoggedAccount, initCurrentAccount, flags, GetOpenCustomTabIntent(activity),
        SetOpenIdFlowAsAlreadyLaunched(loginRepository), GetLaunchedOpenIdFlowMode(loginRepository), deferredFactory,
        getUserAccounts, processDeepLinkWithWebViewFallback(activity), UriParser(),
    )

    // Adapts a lambda to Injector. Nothing in the block runs until inject is called, and each call
    // runs it again, so injecting the same activity twice builds a second set of its objects.
    private fun <T> injector(block: (T) -> Unit): Injector<T> = object : Injector<T> {
        override fun inject(target: T) = block(target)
    }

    // One per activity. Its own FeedbackProvider and ResourceProvider are separate instances from
    // the ones the start screen builds for its view model.
    private fun feedbackFactory(activity: Activity) =
        FeedbackFactory(activity, deferredFactory, FeedbackProvider(activity), ResourceProvider(activity))

    // As in each of the four injectors, injectBase runs before any screen member is set, so
    // BaseActivity's members are filled before the view model is handed over.
    override fun getLoginStartActivityComponent(module: AppActivityModule) = injector<LoginStartActivity> { target ->
        injectBase(target)
        val activity = module.activity
        val feedbackFactory = feedbackFactory(activity)
        // The same navigator instance goes to the view model here and to the activity through
        // injectLoginNavigator below, so both drive one navigator.
        val navigator = loginNavigator(activity, feedbackFactory)
        val resources = ResourceProvider(activity)
        LoginStartActivity_MembersInjector.injectViewModel(target, LoginStartViewModel(
            navigator, LoginScreenSlideFactory(), feedbackFactory, FeedbackProvider(activity), GetLoginConfig(loginRepository),
            LoginAnalyticsTracker(analyticsTracker),
            NetworkUtils(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager), resources,
            LoginStartScreenTracker(screenTransitionController), getMaintenanceInfoSync, ShowSectionMaintenanceMode(activity),
            connectionMonitor, GatherStartScreenNativeConsentsIfNeeded(activity, appConsentsManager),
            GetNewDigitalHubExperienceConfig(newDigitalHubExperienceBL, isNewDigitalHubExperienceTweakEnabled),
            ActivityLifecycleCoroutineScopeImpl(activity), GetAuthorizeUrl(),
        ))
        LoginStartActivity_MembersInjector.injectSingleTapClickListenerProvider(target, SingleTapClickListenerProvider(timeProvider))
        LoginStartActivity_MembersInjector.injectLoginNavigator(target, navigator)
        LoginStartActivity_MembersInjector.injectLottieAnimationsLoader(target, lottieAnimationsLoader)
        // Built new for each injection, with a rooted device check bound to this activity and the
        // shared key-value storage and tweaks.
        LoginStartActivity_MembersInjector.injectRootDetectionTask(target,
            RootDetectionTask(activity, getShowRootDetectionConfig, keyValueStorage, tweakRepository, RootedDeviceDetector(activity)))
        LoginStartActivity_MembersInjector.injectDevSettingsTapOpener(target, DevSettingsTapOpener(activity))
        LoginStartActivity_MembersInjector.injectHasLoggedAccount(target, hasLoggedAccount)
        LoginStartActivity_MembersInjector.injectJobDispatcher(target, jobDispatcher)
        LoginStartActivity_MembersInjector.injectLogin4pConfigFlags(target, flags)
    }

    // The navigator is built inline and only the view model holds it. The loader reads the
    // launched flow mode and the OIDC result URL from the shared repository, so it sees what
    // earlier screens of this graph stored there.
    override fun getLoginLoaderActivityComponent(module: AppActivityModule) = injector<LoginLoaderActivity> { target ->
        injectBase(target)
        val activity = module.activity
        val feedbackFactory = feedbackFactory(activity)
        LoginLoaderActivity_MembersInjector.injectViewModel(target, LoginLoaderViewModel(
            GetLoginConfig(loginRepository), loginNavigator(activity, feedbackFactory), feedbackFactory,
            GetLaunchedOpenIdFlowMode(loginRepository), GetCurrentOidcResultUrl(loginRepository),
            SetCurrentOidcResultUrl(loginRepository), activity,
            GetNewDigitalHubExperienceConfig(newDigitalHubExperienceBL, isNewDigitalHubExperienceTweakEnabled), GetAuthorizeUrl(),
        ))
    }

    // Here the feedback factory exists only inside the navigator; the view model gets no feedback
    // factory of its own.
    override fun getOpenIdConnectActivityComponent(module: AppActivityModule) = injector<OpenIdConnectActivity> { target ->
        injectBase(target)
        val activity = module.activity
        // Built once per injection. Its eSIM support check reads through an EsimRepository over
        // the shared key-value storage, with the eSIM data source running on Dispatchers.IO.
        val userAgentDecoratorFactory = UserAgentDecoratorFactory("", "", "ExampleBrand", isPriorityUser, isNewDigitalHubExperienceEnabled,
            ReadDeviceSupportsEsimAdapter(EsimRepository(keyValueStorage, EsimInfoDataSource(context, Dispatchers.IO))))
        // The same user agent decorator factory goes to the view model and to AppUtils, so both
        // use one instance. The SMS events come from the app's single smsDispatcher, and the view
        // model is given Dispatchers.Main.
        OpenIdConnectActivity_MembersInjector.injectViewModel(target, OpenIdConnectViewModel(
            ToolBarWithProgressViewModel(), loginNavigator(activity, feedbackFactory(activity)), userAgentDecoratorFactory,
            AppUtils(context, userAgentDecoratorFactory, DeviceIdGenerator(context, Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))),
            ClearCookiesInteractor(AndroidCookiesStorage()), SmsReceiverManager(context, SmsRetrieverProvider(context), BuildConfigWrapper()),
            flags, UriParser(), UpdateOriginalWebViewUserAgent(context, OriginalWebViewUserAgentRepository(keyValueStorage)),
            GetSmsEvents(smsDispatcher), Dispatchers.Main,
        ))
    }

    // The navigator and ResourceProvider built here are shared by the view model and its
    // LoginFeedbackFactory. This view model takes loginRepository itself rather than a use case
    // wrapping it.
    override fun getOpenIdConnectProgressActivityComponent(module: AppActivityModule) = injector<OpenIdConnectProgressActivity> { target ->
        injectBase(target)
        val activity = module.activity
        val feedbackFactory = feedbackFactory(activity)
        val navigator = loginNavigator(activity, feedbackFactory)
        val resources = ResourceProvider(activity)
        OpenIdConnectProgressActivity_MembersInjector.injectViewModel(target, OpenIdConnectProgressViewModel(
            loginRepository, navigator, feedbackFactory, LoginFeedbackFactory(activity, navigator, feedbackFactory, resources),
            resources, flags, LoginAnalyticsTracker(analyticsTracker), UriParser(),
        ))
        // The activity gets the same flags instance as its view model and the navigator.
        OpenIdConnectProgressActivity_MembersInjector.injectLogin4pConfigFlags(target, flags)
    }
}
