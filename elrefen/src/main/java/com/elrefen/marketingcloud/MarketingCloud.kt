package com.elrefen.marketingcloud

import android.app.Application
import com.elrefen.marketingcloud.domain.ClearConfig
import com.elrefen.marketingcloud.domain.GetContactKey
import com.elrefen.marketingcloud.domain.GetStatsSampleRate
import com.elrefen.marketingcloud.domain.IsFeatureEnabled
import com.elrefen.marketingcloud.domain.IsSdkEnabled
import com.elrefen.marketingcloud.domain.SetContactKey
import com.elrefen.marketingcloud.domain.SetIsSdkEnabled
import com.elrefen.marketingcloud.domain.SetStatsSampleRate
import com.elrefen.marketingcloud.sdk.MarketingCloudSdk
import com.elrefen.statistics.businessevents.MarketingCloudBusinessEventsTracker
import com.lordalin.platform.commons.coroutine.CancellableScope
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Marketing push notifications. The session's config says whether the SDK runs for the user and
 * under which contact key; once it runs, the SDK gets the installation id, the contact key and the
 * push token, and the pushes that are its own.
 */
class MarketingCloud(
    private val sdk: MarketingCloudSdk,
    private val notificationPendingIntent: GetNotificationPendingIntent,
    private val staticConfig: GetMarketingCloudStaticConfig,
    private val installationId: GetInstallationId,
    private val setContactKey: SetContactKey,
    private val getContactKey: GetContactKey,
    private val setIsSdkEnabled: SetIsSdkEnabled,
    private val isSdkEnabled: IsSdkEnabled,
    private val isFeatureEnabled: IsFeatureEnabled,
    private val setStatsSampleRate: SetStatsSampleRate,
    private val getStatsSampleRate: GetStatsSampleRate,
    private val clearConfig: ClearConfig,
    private val dispatcher: CoroutineDispatcher,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val cancellableScope: CancellableScope,
    private val businessEventsTracker: MarketingCloudBusinessEventsTracker,
    private val statsSampleRateObserver: StatsSampleRateObserver,
    private val pushToken: Lazy<GetPushToken>,
) {
    private var application: Application? = null

    @Volatile
    private var isSdkStarted = false

    /** At the app's start: the SDK starts if the stored config enables it. */
    fun init(application: Application) {
        if (!isFeatureEnabled()) return
        this.application = application
        statsSampleRateObserver.start { sampleRate ->
            cancellableScope.launch(backgroundDispatcher) { setStatsSampleRate(sampleRate) }
        }
        cancellableScope.launch(dispatcher) {
            if (isSdkEnabled()) startSdk(getContactKey())
        }
    }

    /** With each session: the user's config is stored, then the SDK starts or stops its pushes. */
    fun initIfNeeded(config: MarketingCloudUserConfig?) {
        if (!isFeatureEnabled()) return
        cancellableScope.launch(dispatcher) {
            val enabled = config?.isSdkEnabled ?: false
            setIsSdkEnabled(enabled)
            setContactKey(config?.contactKey)
            if (enabled) {
                startSdk(config?.contactKey)
            } else if (isSdkStarted) {
                sdk.setPushEnabled(false)
            }
        }
    }

    private suspend fun startSdk(contactKey: String?) {
        val application = application ?: return
        if (!isSdkStarted) {
            sdk.init(application, staticConfig(), notificationPendingIntent)
            sdk.setAttribute(INSTALLATION_ID_ATTRIBUTE, installationId())
            isSdkStarted = true
            businessEventsTracker.trackSdkInitialized(getStatsSampleRate())
        }
        sdk.setPushEnabled(true)
        contactKey?.let { sdk.setContactKey(it) }
        withContext(backgroundDispatcher) { pushToken.get().invoke() }?.let { sdk.setPushToken(it) }
    }

    /** Hands a push to the SDK if it is one of the SDK's own; false for any other push. */
    fun handlePush(data: Map<String, String>): Boolean {
        if (!isSdkStarted || !sdk.isMarketingCloudPush(data)) return false
        sdk.handlePush(data)
        businessEventsTracker.trackPushReceived(getStatsSampleRate.blocking())
        return true
    }

    fun trackScreen(screenName: String) {
        if (isSdkStarted) sdk.trackPageView(screenName)
    }

    /** On logout: the user's config is dropped and the SDK stops sending pushes. */
    fun clear() {
        clearConfig()
        if (isSdkStarted) sdk.setPushEnabled(false)
    }

    private companion object {
        const val INSTALLATION_ID_ATTRIBUTE = "installation_id"
    }
}
