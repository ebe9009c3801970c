package com.lordalin.platform.usercentrics

import android.app.Activity
import android.webkit.WebView
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.usercentrics.bridge.ContinuityJavascriptInterface
import com.lordalin.platform.usercentrics.data.UserCentricsRepository
import com.lordalin.platform.usercentrics.ioc.DaggerUserCentricsComponent
import com.lordalin.platform.usercentrics.ioc.UserCentricsDependencies
import com.lordalin.platform.usercentrics.sdk.UserCentricsSdk
import com.lordalin.platform.usercentrics.sdk.toDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Entry point of the consent platform: asks the consent SDK for the user's consents, keeps them
 * on the device and tells each feature whether it may run.
 */
class UserCentrics internal constructor() {

    enum class ConsentStatus { GRANTED, DENIED, UNKNOWN }

    internal lateinit var userCentricsSdk: UserCentricsSdk
    internal lateinit var repository: UserCentricsRepository
    internal lateinit var applicationScope: CoroutineScope

    /**
     * Builds the platform's graph and stores the consents the SDK already holds.
     */
    fun init(dependencies: UserCentricsDependencies) {
        DaggerUserCentricsComponent.builder().userCentricsDependencies(dependencies).build().inject(this)
        applicationScope.launch {
            val status = userCentricsSdk.getStatus()
            if (status is Either.Right) repository.saveConsents(status.value.toDomain())
        }
    }

    /** True while the SDK says the user has still to give consents. */
    suspend fun shouldAskForConsents(): Boolean =
        when (val status = userCentricsSdk.getStatus()) {
            is Either.Left -> false
            is Either.Right -> status.value.shouldCollectConsent
        }

    /**
     * Shows the consent screen (its first layer when consents are due or [forceConsentCollection]
     * is set, else the detailed second layer) and stores the user's answer.
     */
    suspend fun gatherConsents(activity: Activity, forceConsentCollection: Boolean) {
        val showFirstLayer = forceConsentCollection || shouldAskForConsents()
        userCentricsSdk.gatherConsents(activity, showFirstLayer)?.let {
            repository.saveConsents(it.toDomain())
        }
    }

    fun getFeatureConsentStatus(featureId: String): Flow<ConsentStatus> =
        repository.getConsents().map { stored ->
            when (stored.consents[featureId]) {
                true -> ConsentStatus.GRANTED
                false -> ConsentStatus.DENIED
                null -> ConsentStatus.UNKNOWN
            }
        }

    /** Lets the pages that [allowedUrlFilter] accepts read the consent session of the user. */
    fun registerContinuityBridge(webView: WebView, allowedUrlFilter: (String) -> Boolean) {
        webView.addJavascriptInterface(
            ContinuityJavascriptInterface(webView, allowedUrlFilter, userCentricsSdk),
            CONTINUITY_BRIDGE_NAME
        )
    }

    suspend fun getControllerId(): String? = userCentricsSdk.getControllerId()

    companion object {
        const val CONTINUITY_BRIDGE_NAME = "UserCentricsContinuity"

        /** The platform's single instance. */
        @JvmField
        val d = UserCentrics()
    }
}
