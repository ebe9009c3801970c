/*
 * Decides where the login loader screen goes: back, to OpenID Connect progress for a returned
 * result URL, or to the OpenID Connect page built from a fetched login config. onCreate records
 * its inputs and then either navigates at once or starts the fetch. onResume uses the fetch result
 * unless closing or a result URL is pending. A failed fetch shows feedback and goes back once that
 * feedback's promise resolves.
 */
package com.elrefen.messenger.global.novum.ui.viewmodel

import android.content.Context
import com.elrefen.deferred.Promise
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.PromiseScheduler.View
import com.elrefen.messenger.digitalhub.domain.GetNewDigitalHubExperienceConfig
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.global.novum.LoginNavigator
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.domain.model.LoginConfig
import com.elrefen.messenger.global.novum.domain.model.LoginConfigError
import com.elrefen.messenger.global.novum.usecase.GetAuthorizeUrl
import com.elrefen.messenger.global.novum.usecase.GetCurrentOidcResultUrl
import com.elrefen.messenger.global.novum.usecase.GetLaunchedOpenIdFlowMode
import com.elrefen.messenger.global.novum.usecase.GetLoginConfig
import com.elrefen.messenger.global.novum.usecase.SetCurrentOidcResultUrl
import telefonica.de.blau.R

class LoginLoaderViewModel(
    private val getLoginConfig: GetLoginConfig,
    private val loginNavigator: LoginNavigator,
    private val feedbackFactory: FeedbackFactory,
    private val getLaunchedOpenIdFlowMode: GetLaunchedOpenIdFlowMode,
    private val getCurrentOidcResultUrl: GetCurrentOidcResultUrl,
    private val setCurrentOidcResultUrl: SetCurrentOidcResultUrl,
    private val context: Context,
    private val getNewDigitalHubExperienceConfig: GetNewDigitalHubExperienceConfig,
    private val getAuthorizeUrl: GetAuthorizeUrl
) {
    /**
     * This is set in onCreate, and while it is true onResume does nothing.
     */
    private var justClose: Boolean = false
    /**
     * This is lateinit, so onCreate must run before the success callback in onResume reads it.
     */
    private lateinit var loginMode : LoginMode
    /**
     * This stays null when onCreate navigated right away, so the safe call in onResume skips
     * navigation.
     */
    private var loginConfigPromise: Promise<LoginConfig, LoginConfigError, Void>? = null

    fun onCreate(
        justClose: Boolean,
        oidcResultUrl: String?,
        loginMode : LoginMode,
        userContext: String?,
        afterLoginUrl: String?
    ) {
        this.justClose = justClose
        this.loginMode = loginMode
        // The branches are checked in order: justClose wins over a result URL, and a result URL
        // wins over fetching the config. The URL goes to setCurrentOidcResultUrl before
        // navigating, and onResume acts only while getCurrentOidcResultUrl returns null.
        when {
            justClose -> loginNavigator.navigateBack()
            oidcResultUrl != null -> {
                setCurrentOidcResultUrl(oidcResultUrl)
                // When no launched flow mode is recorded, this falls back to LoginMode.DEFAULT.
                loginNavigator.navigateToOpenIdConnectProgress(oidcResultUrl, getLaunchedOpenIdFlowMode().orElse(LoginMode.DEFAULT))
            }
            else -> loginConfigPromise = getLoginConfig.execute(loginMode, userContext, afterLoginUrl)
        }
    }

    fun onResume() {
        val oidcResultUrl: String? = getCurrentOidcResultUrl()
        if (!justClose && oidcResultUrl == null) {
            // If a flow was already launched but no result URL is pending, the screen goes back
            // instead of starting another login.
            if (getLaunchedOpenIdFlowMode().isPresent) {
                loginNavigator.navigateBack()
            } else {
                // Navigation waits for the config promise: success is handled on the UI scheduler,
                // and failure on the context-bound scheduler.
                loginConfigPromise?.done(View.UI) { loginConfig ->
                    val openIdConfig = loginConfig.openIdConfig

                    // SMS auto-fill is optional; without it, both the filler script and the
                    // capture regex are passed as null.
                    val autoFillInfo = loginConfig.smsAutoFill
                    val autoFillerJs = autoFillInfo?.fillerJs
                    val smsCaptureRegEx = autoFillInfo?.captureRegEx

                    loginNavigator.navigateToOpenIdConnect(
                        getAuthorizeUrl(
                            getNewDigitalHubExperienceConfig.get(),
                            openIdConfig.openIdUrl
                        ),
                        openIdConfig.openIdReturnUrlRegEx,
                        autoFillerJs,
                        smsCaptureRegEx,
                        openIdConfig.showExitConfirmation(),
                        loginConfig.useSSOBrowser(),
                        loginMode
                    )
                }?.fail(View.UIContextual(context)) { onLoginConfigFailed(it) }
            }
        }
    }

    private fun onLoginConfigFailed(e: LoginConfigError) {
        val titleRes: Int
        val messageRes: Int
        // NOT_CONNECTED gets its own texts, and every other error shares the unknown-error title
        // and message.
        when (e) {
            LoginConfigError.NOT_CONNECTED -> {
                titleRes = R.string.novum_login_error_not_connected_feedback_v2_title
                messageRes = R.string.novum_login_error_not_connected_feedback_v2_message
            }
            else -> {
                titleRes = R.string.novum_login_error_unknown_feedback_title
                messageRes = R.string.novum_login_error_unknown_feedback_message
            }
        }
        feedbackFactory.showWithPromise(titleRes, messageRes, R.string.novum_login_error_ok_button)
            .done(View.UI) { loginNavigator.navigateBack() }
    }

}
