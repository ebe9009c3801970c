package com.elrefen.appconsents

import android.app.Activity
import android.webkit.WebView
import kotlinx.coroutines.flow.Flow

/**
 * The user's consents to the features that need them: gathers them and tells whether each
 * feature may run.
 */
interface AppConsentsManager {
    fun init()

    fun isEnabled(): Boolean

    suspend fun shouldAskForConsents(): Boolean

    fun isFeatureConsentGranted(feature: ConsentDependantFeature): Flow<Boolean?>

    fun registerRequiredBridges(webview: WebView, allowedUrlFilter: (String) -> Boolean)

    suspend fun gatherConsents(activity: Activity)

    suspend fun getControllerId(): String
}
