/*
 * Implements AppConsentsManager by forwarding to UserCentrics.d. init hands UserCentrics the
 * application, the application coroutine scope and a settings id. Consent checks, consent
 * gathering, WebView bridge registration and the controller id lookup are then passed through.
 * Feature consents are looked up by a fixed string id per ConsentDependantFeature and exposed as a
 * Flow of booleans.
 */
package com.elrefen.appconsents

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.lordalin.platform.usercentrics.UserCentrics
import com.lordalin.platform.usercentrics.ioc.UserCentricsDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class UserCentricsConsentsManager(
    private val application: Application,
    private val applicationScope: CancellableScope,
) : AppConsentsManager {

    override fun init() {
        UserCentrics.d.init(object : UserCentricsDependencies {
            override fun provideApplication(): Application = application
            override fun provideApplicationScope(): CoroutineScope = applicationScope
            override fun provideSettingsId(): String {
                return "USERCENTRICS_SETTINGS_ID"
            }
        })
    }

    /**
     * Always reports the consent mechanism as enabled.
     */
    override fun isEnabled(): Boolean = true

    override suspend fun shouldAskForConsents(): Boolean =
        UserCentrics.d.shouldAskForConsents()

    override fun isFeatureConsentGranted(feature: ConsentDependantFeature): Flow<Boolean?> {
        // The when is exhaustive over the enum, so adding a feature constant fails to compile
        // until it gets an id here.
        return when (feature) {
            ConsentDependantFeature.ADJUST_ANALYTICS -> "7bFF7h30H"
            ConsentDependantFeature.FIREBASE -> "xm0RtnOfjRAmNq"
            ConsentDependantFeature.MEDALLIA -> "lOFYtvypA"
        }.let { featureId ->
            UserCentrics.d.getFeatureConsentStatus(featureId).map { status ->
                status == UserCentrics.ConsentStatus.GRANTED
            }
        }
    }

    override fun registerRequiredBridges(
        webview: WebView,
        allowedUrlFilter: (String) -> Boolean,
    ) {
        // The URL filter is passed through unchanged.
        UserCentrics.d.registerContinuityBridge(webview, allowedUrlFilter)
    }

    override suspend fun gatherConsents(activity: Activity) =
        UserCentrics.d.gatherConsents(activity, forceConsentCollection = false)

    override suspend fun getControllerId(): String =
        UserCentrics.d.getControllerId() ?: "error"

}
