/*
 * Starts the survey SDK only while feature consent is granted and the loaded config enables it,
 * and keeps it in step with login, logout and a cool-down period. init() must be called first. It
 * collects the consent flow, checks the config through onSdkEnabled, then runs tryInit, which
 * retries a set error code. Only the SDK's success callback sets sdkInitialized. The later entry
 * points read that flag and re-check the feature switch, config and enabled state before each SDK
 * call.
 */
package com.elrefen.medallia

import android.app.Application
import android.content.Context
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.commons.log.Logger
import com.elrefen.medallia.adapter.IsFeatureConsentGranted
import com.elrefen.medallia.adapter.IsFeatureEnabled
import com.elrefen.medallia.adapter.IsLoggedIn
import com.elrefen.medallia.domain.ClearMedalliaConfig
import com.elrefen.medallia.domain.GetCustomParametersForTrackingInfo
import com.elrefen.medallia.domain.GetUserId
import com.elrefen.medallia.domain.IsInCoolDownPeriod
import com.elrefen.medallia.domain.IsMedalliaEnabled
import com.elrefen.medallia.domain.LoadMedalliaConfig
import com.elrefen.medallia.domain.ReceivedTrackingInfo
import com.elrefen.medallia.domain.SetCoolDownPeriodStart
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class Medallia(
    private val context: Context,
    private val applicationScope: CancellableScope,
    private val defaultDispatcher: CoroutineDispatcher,
    private val medalliaSdk: MedalliaSdk,
    private val isMedalliaEnabled: IsMedalliaEnabled,
    private val clearMedalliaConfig: ClearMedalliaConfig,
    private val isLoggedIn: IsLoggedIn,
    private val isInCoolDownPeriod: IsInCoolDownPeriod,
    private val setCoolDownPeriodStart: SetCoolDownPeriodStart,
    private val loadMedalliaConfig: LoadMedalliaConfig,
    private val getUserId: GetUserId,
    private val getCustomParametersForTrackingInfoInfo: GetCustomParametersForTrackingInfo,
    private val isFeatureEnabled: IsFeatureEnabled,
    private val isFeatureConsentGranted: IsFeatureConsentGranted
) {

    companion object {
        val INIT_MEDALLIA_DELAY_MILLIS = 200L
        private const val TAG = "Medallia"
        private const val PARAM_ID_USER_ID = "userID"
        private const val MEDALLIA_ENCRYPTION_ERROR_CODE = 10035
    }

    /**
     * Set only by the init success callback and cleared when consent is withdrawn. While it is
     * false, onLoggedIn and sendCustomParameter drop their calls; nothing is queued for later.
     */
    private val sdkInitialized = AtomicBoolean(false)

    private fun tryInit(attemptCount: Int) {
        Logger.d(TAG, "Initialising... ")

        medalliaSdk.init(
            application = context as Application,
            apiKey = "YOUR_MEDALLIA_API_TOKEN",
            init = {
                Logger.d(TAG, "Init success")
                sdkInitialized.set(true)
                val currentUserId = getUserId()
                if (!currentUserId.isNullOrBlank()) {
                    medalliaSdk.setCustomParameter(
                        key = PARAM_ID_USER_ID,
                        value = currentUserId
                    )
                }
            },
            onError = { errorCode, error ->
                Logger.d(TAG, "Init error, code: $errorCode, message: $error")
                if (errorCode == MEDALLIA_ENCRYPTION_ERROR_CODE) {
                    medalliaSdk.revertStop()
                    // Retry after a delay, up to 5 attempts in total
                    if (attemptCount < 5) {
                        // Each retry waits INIT_MEDALLIA_DELAY_MILLIS on applicationScope.
                        // Starting from tryInit(1), the fifth attempt begins after four 200 ms
                        // waits, about 800 ms plus the init time of each attempt.
                        applicationScope.launch {
                            delay(INIT_MEDALLIA_DELAY_MILLIS)
                            tryInit(attemptCount + 1)
                        }
                    }
                }
            }
        )

        // Intercept is enabled or disabled on every attempt, whatever the init outcome, so a
        // cool-down started earlier still holds after a re-init.
        val isOnCoolDown = isInCoolDownPeriod()
        if (isOnCoolDown) {
            medalliaSdk.disableIntercept()
        } else if (!isOnCoolDown) {
            medalliaSdk.enableIntercept()
        }
    }

    /**
     * Each parameter goes through sendCustomParameter, which launches its own coroutine with its
     * own config and cool-down check. Parameters are therefore sent one by one, not as a batch.
     */
    open fun onEventTracked(receivedTrackingInfo: ReceivedTrackingInfo) {
        applicationScope.launch {
            getCustomParametersForTrackingInfoInfo(receivedTrackingInfo).forEach { customParameter ->
                sendCustomParameter(customParameter.key, customParameter.value)
            }
        }
    }

    fun onLogOut() {
        clearMedalliaConfig()
        // stop is followed at once by revertStop, the call the init error path also makes before
        // it retries.
        medalliaSdk.stop()
        medalliaSdk.revertStop()
    }

    /**
     * Together with the init success callback, this sets the user ID whichever of login and init
     * finishes last. Unlike sendCustomParameter, it does not check the cool-down period.
     */
    fun onLoggedIn() {
        if (isFeatureEnabled()) {
            if (sdkInitialized.get()) {
                applicationScope.launch(defaultDispatcher) {
                    val configLoaded = loadMedalliaConfig()
                    if (configLoaded && isMedalliaEnabled()) {
                        getUserId()
                            .takeUnless { it.isNullOrBlank() }
                            ?.also {
                                medalliaSdk.setCustomParameter(PARAM_ID_USER_ID, it)
                            }
                    } else {
                        // A config that fails to load, or one that disables the feature, stops the
                        // SDK instead of sending anything.
                        medalliaSdk.stop()
                    }
                }
            }
        }
    }

    fun sendCustomParameter(key: String, value: String) {
        if (isFeatureEnabled()) {
            if (sdkInitialized.get()) {
                applicationScope.launch(defaultDispatcher) {
                    val configLoaded = loadMedalliaConfig()
                    if (configLoaded && isMedalliaEnabled()) {
                        if (!isInCoolDownPeriod()) {
                            medalliaSdk.setCustomParameter(key, value)
                        } else {
                            Logger.d(TAG, "On cool down period, skipping sending custom parameter")
                        }
                    } else {
                        medalliaSdk.stop()
                    }
                }
            }
        }
    }

    /**
     * The recorded start is what isInCoolDownPeriod later reads, both when sending parameters and
     * when tryInit picks the intercept state.
     */
    fun startCoolDownPeriod() {
        setCoolDownPeriodStart()
        medalliaSdk.disableIntercept()
        Logger.d(TAG, "Cool down period starts now")
    }

    /**
     * The collection runs for the life of applicationScope. Any value other than true clears
     * sdkInitialized and stops the SDK, so later sends are dropped until consent returns.
     */
    fun init() {
        applicationScope.launch {
            // Every granting emission re-checks the config and, if enabled, starts a new init chain from
            // attempt 1.
            isFeatureConsentGranted().collect { granted ->
                if (granted == true) {
                    onSdkEnabled {
                        tryInit(1)
                    }
                } else {
                    sdkInitialized.set(false)
                    medalliaSdk.stop()
                }
            }
        }
    }

    /**
     * crossinline is needed because onEnabled runs inside the launched coroutine rather than in
     * the caller's frame. It also rules out a non-local return from the lambda.
     */
    private inline fun onSdkEnabled(crossinline onEnabled: () -> Unit) {
        applicationScope.launch(defaultDispatcher) {
            val configLoaded = loadMedalliaConfig.invoke()
            if (configLoaded && isMedalliaEnabled()) {
                onEnabled()
            } else {
                medalliaSdk.stop()
            }
        }
    }
}
