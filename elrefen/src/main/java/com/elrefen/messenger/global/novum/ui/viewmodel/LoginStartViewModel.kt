/*
 * Drives the login start screen through data-binding observables. init resets the flags, shows
 * loading, fills the tutorial slides and calls requestLoginConfig, which combines the digital hub
 * experience stream with the login config stream. Once a non-null experience config arrives, that
 * request stores both results and then either fills the legal, sign-up and non-clients fields or
 * enters failure mode, and ends the loading state. The button handlers read the stored result, so
 * onLogin opens the OpenID flow only after a successful config and otherwise requests it again. A
 * NOT_CONNECTED failure registers a connectivity listener that requests the config again; a
 * successful config removes that listener.
 */
package com.elrefen.messenger.global.novum.ui.viewmodel

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lordalin.mistica.feedback.SnackbarLength
import com.lordalin.platform.commons.base.Either
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScope
import com.elrefen.commons.log.Logger
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.core.adapter.commons.ShowSectionMaintenanceMode
import com.elrefen.core.util.ResourceProvider
import com.elrefen.maintenance.domain.GetMaintenanceInfoSync
import com.elrefen.maintenance.domain.MaintenanceSection
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.digitalhub.domain.GetNewDigitalHubExperienceConfig
import com.elrefen.messenger.digitalhub.domain.NewDigitalHubExperienceConfig
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.global.LoginStartScreenTracker
import com.elrefen.messenger.global.login.model.LoginScreenSlideFactory
import com.elrefen.messenger.global.login.model.LoginScreenSlideItem
import com.elrefen.messenger.global.novum.LoginNavigator
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.domain.model.LegalLink
import com.elrefen.messenger.global.novum.domain.model.LoginConfig
import com.elrefen.messenger.global.novum.domain.model.LoginConfigError
import com.elrefen.messenger.global.novum.ui.action.GatherStartScreenNativeConsentsIfNeeded
import com.elrefen.messenger.global.novum.usecase.GetAuthorizeUrl
import com.elrefen.messenger.global.novum.usecase.GetLoginConfig
import com.elrefen.messenger.util.StringUtils
import com.elrefen.statistics.analytics.LoginAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import telefonica.de.blau.R

@Suppress("TooManyFunctions", "LongParameterList")
class LoginStartViewModel(
    private val loginNavigator: LoginNavigator,
    private val loginScreenSlideFactory: LoginScreenSlideFactory,
    private val feedbackFactory: FeedbackFactory,
    private val feedbackProvider: FeedbackProvider,
    private val getLoginConfig: GetLoginConfig,
    private val loginAnalyticsTracker: LoginAnalyticsTracker,
    private val networkUtils: NetworkUtils,
    private val resourceProvider: ResourceProvider,
    private val loginStartScreenTracker: LoginStartScreenTracker,
    private val getMaintenanceInfoSync: GetMaintenanceInfoSync,
    private val showSectionMaintenanceMode: ShowSectionMaintenanceMode,
    private val connectionMonitor: ConnectionMonitor,
    private val gatherStartScreenNativeConsentsIfNeeded: GatherStartScreenNativeConsentsIfNeeded,
    private val getNewDigitalHubExperienceConfig: GetNewDigitalHubExperienceConfig,
    private val activityLifecycleCoroutineScope: ActivityLifecycleCoroutineScope,
    private val getAuthorizeUrl: GetAuthorizeUrl,
) {
    val isTutorialEnabled = ObservableBoolean()
    val isIllustrationEnabled = ObservableBoolean()
    val isLoading = ObservableBoolean()
    val fadeInBrandLogo = ObservableBoolean()
    val shouldHideLogo = ObservableBoolean()
    /**
     * Starts empty, so onTocClicked does nothing until a successful config has set a URL.
     */
    val tocUrl = ObservableField<String>("")
    val legalLinks = ObservableField<List<LegalLink>?>()
    val signUpUrl = ObservableField<String>("")
    val tocVisibility = ObservableInt(View.GONE)
    val legalLinksVisibility = ObservableInt(View.GONE)
    val signUpVisible = ObservableBoolean()
    /**
     * Only the success branch of requestLoginConfig writes this, and no shown code sets it back to
     * false.
     */
    val areLoginActionsReady = ObservableBoolean(false)
    val startButtonLabel = ObservableField<String>()
    /**
     * showLoginError sets this to true, while init and a successful config set it to false;
     * stopLoading reads it to hide the terms and legal links.
     */
    val isInLoginFailureMode = ObservableBoolean()
    val nonClientsUrl = ObservableField("")
    val isNonClientsButtonVisible = ObservableBoolean(false)
    /**
     * slides returns this same list rather than a copy, so the clear and addAll in init are
     * visible through it.
     */
    private val slideItems = arrayListOf<LoginScreenSlideItem>()
    val slides: List<LoginScreenSlideItem>
        get() = slideItems
    /**
     * Starts at DEFAULT_PAGE, so onResume reports page 0 if no swipe has happened yet.
     */
    private var pageIndex = DEFAULT_PAGE
    private var digitalHubConfig: NewDigitalHubExperienceConfig? = null
    private var configJob: Job? = null
    /**
     * Stays null until the first handled emission. onLogin treats null the same as a Left and
     * requests the config again.
     */
    private val loginConfigResult = AtomicReference<Either<LoginConfigError, LoginConfig>>(null)

    /**
     * INVISIBLE keeps the links' layout space while loading; stopLoading later picks VISIBLE, GONE
     * or INVISIBLE.
     */
    fun showLoading() {
        tocVisibility.set(View.INVISIBLE)
        legalLinksVisibility.set(View.INVISIBLE)
        isLoading.set(true)
    }

    // Retries loading the login config once the connection is back
    private val connectivityListener = ConnectionMonitor.ConnectivityChangeListener { isConnected ->
        if (isConnected) {
            // A retry triggered by reconnection passes SNACKBAR, so its feedback is limited to
            // what SNACKBAR allows.
            requestLoginConfig(ErrorFeedback.SNACKBAR)
        }
    }

    /**
     * Call init before onLogin, because onLogin force-unwraps the label that init sets.
     */
    fun init(context: Context) {
        startButtonLabel.set(resourceProvider.getString(R.string.start_now))
        shouldHideLogo.set(false)
        isInLoginFailureMode.set(false)
        showLoading()
        // The request starts before the slides are filled, but its results only touch the
        // config-driven fields, so this order does not matter to the slides.
        requestLoginConfig(ErrorFeedback.SNACKBAR)
        isTutorialEnabled.set(true)

        slideItems.clear()
        slideItems.addAll(loginScreenSlideFactory.novumTutorialItems)
        fadeInBrandLogo.set(false)
        // The boolean comes from a resource, so its value can differ with the device's screen
        // configuration.
        isIllustrationEnabled.set(
            context.resources.getBoolean(R.bool.login_has_enough_height_to_show_start_illustration),
        )
        gatherStartScreenNativeConsentsIfNeeded()
    }

    fun onLogin() {
        // This throws if init has not set the label yet.
        loginAnalyticsTracker.trackLoginButtonTapped(startButtonLabel.get()!!)
        when {
            // The maintenance check comes first, so neither connectivity nor config state matters
            // while the login section is in maintenance.
            getMaintenanceInfoSync().isSectionMaintenanceEnabled(MaintenanceSection.LoginSection) -> {
                showSectionMaintenanceMode(MaintenanceSection.LoginSection)
            }
            !networkUtils.isConnected() -> {
                showLoginError(LoginConfigError.NOT_CONNECTED, ErrorFeedback.ALL)
            }
            // A null result or a Left result falls through to the else branch.
            loginConfigResult.get()
                ?.isRight() == true -> {
                loginConfigResult.get()?.get()?.let {
                    val openIdConfig = it.openIdConfig
                    val smsAutoFill = it.smsAutoFill
                    val fillerJs = smsAutoFill?.fillerJs
                    val captureRegEx = smsAutoFill?.captureRegEx
                    val useSsoBrowser = it.useSSOBrowser()
                    // digitalHubConfig is set in the same collect step that stores a Right result,
                    // so by this point it holds the experience config from that emission.
                    loginNavigator.navigateToOpenIdConnect(
                        getAuthorizeUrl.invoke(
                            digitalHubConfig,
                            openIdConfig.openIdUrl,
                        ),
                        openIdConfig.openIdReturnUrlRegEx,
                        fillerJs,
                        captureRegEx,
                        openIdConfig.showExitConfirmation(),
                        useSsoBrowser,
                        LoginMode.DEFAULT,
                    )
                }
            }
            else -> {
                // A tap without a usable config reloads with ALL, so this error can use every
                // feedback form ErrorFeedback.ALL permits.
                showLoading()
                requestLoginConfig(ErrorFeedback.ALL)
            }
        }
    }

    fun onNonClientsButtonClicked() {
        when {
            !networkUtils.isConnected() -> {
                showLoginError(LoginConfigError.NOT_CONNECTED, ErrorFeedback.ALL)
            }
            // When the device is connected but no URL is set, the when has no branch to take, so
            // the tap does nothing.
            !nonClientsUrl.get()
                .isNullOrEmpty() -> {
                nonClientsUrl.get()?.let {
                    val label =
                        resourceProvider.getString(R.string.novum_login_non_clients_button_label)
                    loginAnalyticsTracker.trackNonClientsButtonTapped(label)
                    loginNavigator.navigateToNonClientsUrl(it)
                }
            }
        }
    }

    fun onPageSelected(index: Int) {
        pageIndex = index
        // The selected page is tracked on each swipe, and onResume tracks the stored page again.
        loginStartScreenTracker.trackOnPageSelectedInSwipe(index)
    }

    fun onResume() {
        loginStartScreenTracker.trackOnPageSelectedInSwipe(pageIndex)
    }

    fun onSignUp() {
        val label = resourceProvider.getString(R.string.novum_login_sign_up_label)
        loginAnalyticsTracker.trackSignUpTapped(label)
        // Unlike onTocClicked, this passes the URL without an emptiness check, so it may be the
        // initial empty string.
        loginNavigator.navigateToSignUp(signUpUrl.get())
    }

    fun onTocClicked() {
        tocUrl.get()?.takeIf { it.isNotEmpty() }?.let {
            val label = resourceProvider.getString(R.string.novum_login_toc_link_label)
            loginAnalyticsTracker.trackTermsAndConsTapped(label)
            loginNavigator.navigateToTermsAndConditions(it)
        }
    }

    fun requestLoginConfig(feedback: ErrorFeedback) {
        // Each call overwrites configJob with the newly launched job.
        configJob = activityLifecycleCoroutineScope.launchWhenCreated {
            val experienceConfigStream = getNewDigitalHubExperienceConfig()
            val loginConfigStream = getLoginConfig.getStream(LoginMode.DEFAULT)
            // combine emits only once both streams have emitted, and then again whenever either
            // stream emits a new value.
            combine(experienceConfigStream, loginConfigStream) { configResult, loginResult ->
                Logger.d(
                    TAG,
                    "New values received in the combine: " + configResult + " - " + loginResult,
                )
                loginResult to configResult
            }.collect { (loginResult, configResult) ->
                configResult?.let {
                    Logger.d(TAG, "Login config and new experience config received: $it")
                    loginConfigResult.set(loginResult)
                    digitalHubConfig = it
                    // Cancelling here stops collection after the first handled emission, so later
                    // stream values do not update the screen unless requestLoginConfig is called
                    // again.
                    configJob?.cancel()
                    when (loginResult) {
                        is Either.Left -> {
                            showLoginError(loginResult.value, feedback)
                            // Only a connectivity failure registers for network changes; any other
                            // error waits for the user to tap the button again.
                            if (loginResult.value == LoginConfigError.NOT_CONNECTED) {
                                registerNetworkChanges()
                            }
                        }
                        is Either.Right -> {
                            val loginConfig = loginResult.value
                            isInLoginFailureMode.set(false)
                            // A success removes the reconnect listener, so a later connection
                            // change no longer triggers a request.
                            unregisterNetworkChanges()
                            tocUrl.set(loginConfig.termsAndConditionsUrl)
                            legalLinks.set(loginConfig.legalLinks)
                            val signUpUrl = loginConfig.signUpUrl
                            this@LoginStartViewModel.signUpUrl.set(signUpUrl)
                            signUpVisible.set(StringUtils.isStringNotNullOrEmpty(signUpUrl))
                            // For example, with the experience enabled and a non-empty area URL,
                            // that URL is used; with the experience disabled,
                            // loginConfig.nonClientsUrl is used instead.
                            val nonClientsUrl = getNonClientsUrl(it, loginConfig)
                            this@LoginStartViewModel.nonClientsUrl.set(nonClientsUrl)
                            isNonClientsButtonVisible.set(StringUtils.isStringNotNullOrEmpty(nonClientsUrl))
                            areLoginActionsReady.set(true)
                        }
                    }
                    // This runs after both branches. After an error, failure mode is true, so
                    // stopLoading hides the terms link and the legal links.
                    stopLoading()
                }
            }
        }
    }

    fun showFadingBrandLogo() {
        fadeInBrandLogo.set(true)
    }

    // The digital hub area wins over the login config URL when that experience is enabled and has one
    private fun getNonClientsUrl(
        config: NewDigitalHubExperienceConfig,
        loginConfig: LoginConfig,
    ): String? =
        if (config.isEnabled && !config.nonClientsAreaUrl.isNullOrEmpty()) {
            config.nonClientsAreaUrl
        } else {
            loginConfig.nonClientsUrl
        }

    private fun registerNetworkChanges() {
        connectionMonitor.addConnectivityListener(connectivityListener)
    }

    private fun unregisterNetworkChanges() {
        connectionMonitor.removeConnectivityListener(connectivityListener)
    }

    private fun stopLoading() {
        // The terms link becomes GONE when hidden but the legal links become INVISIBLE. So in
        // failure mode the toc row collapses, while the legal links keep their space.
        tocVisibility.set(
            if (!isInLoginFailureMode.get() && !StringUtils.isStringNullOrEmpty(tocUrl.get())) View.VISIBLE else View.GONE,
        )
        legalLinksVisibility.set(
            if (!isInLoginFailureMode.get() && !legalLinks.get().isNullOrEmpty()) View.VISIBLE else View.INVISIBLE,
        )

        isLoading.set(false)
    }

    /**
     * A null error is not NOT_CONNECTED, so it takes the dialog branch.
     */
    private fun showLoginError(e: LoginConfigError?, feedback: ErrorFeedback) {
        isInLoginFailureMode.set(true)
        // A connectivity error can only produce a snackbar, and any other error can only produce a
        // dialog; the given feedback decides whether either one is shown.
        if (e == LoginConfigError.NOT_CONNECTED) {
            if (feedback.allowsSnackbar()) {
                val text = R.string.novum_login_error_not_connected_feedback_snackbar
                feedbackProvider.snackbar(text)
                    .showInformative(SnackbarLength.LONG)
            }
        } else {
            if (feedback.allowsDialog()) {
                val title = resourceProvider.getString(
                    R
                        .string.novum_login_error_unknown_feedback_title,
                )
                val message = resourceProvider.getString(R.string.novum_login_error_unknown_feedback_message)
                val okText = resourceProvider.getString(R.string.novum_login_error_ok_button)
                // The dialog is tracked as shown before it is displayed.
                loginAnalyticsTracker.trackLoginConfigErrorDialogShown(title, okText)
                feedbackFactory.showWithPromise(
                    title,
                    message,
                    okText,
                    null,
                ).done { showOK ->
                    if (showOK == FeedbackFactory.Result.POSITIVE) {
                        loginAnalyticsTracker.trackLoginConfigErrorDialogShown(title, okText)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Public because it is also the starting value of pageIndex.
         */
        const val DEFAULT_PAGE = 0
        private const val TAG = "LoginStartViewModel"
    }
}
