/*
 * Connects the app's analytics consent to a FirebaseAnalytics instance and sends user properties,
 * events and screen views through it. When consent is granted, collection is enabled and three
 * user properties are set: the installation ID and app set ID arrive later through success
 * listeners, while the whitelisted app tokens are set straight away. When consent is denied,
 * collection is disabled and stored analytics data is reset. Events go through
 * FirebaseEventsVerifier before they are logged, but screen views skip that check.
 */
package com.elrefen.statistics.analytics

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.util.StringUtils
import com.elrefen.statistics.analytics.adapter.GetWhitelistedInstalledAppsTokens
import com.elrefen.statistics.analytics.util.FirebaseEventsVerifier

open class FirebaseAnalyticsTracker(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val getWhitelistedInstalledAppsTokens: GetWhitelistedInstalledAppsTokens,
    private val firebaseEventsVerifier: FirebaseEventsVerifier
) {

    open fun initDueConsentGranted() {
        firebaseAnalytics.setConsent(mapOf(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED))
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // The ID comes back in an asynchronous success listener, so this property may be set after
        // the friendsApps property below; if the task fails, nothing is set or logged.
        FirebaseInstallations.getInstance().id.addOnSuccessListener { appInstanceId ->
            when (StringUtils.isStringNotNullOrEmpty(appInstanceId)) {
                true -> {
                    firebaseAnalytics.setUserProperty("appInstanceId", appInstanceId)
                    Logger.i("EnabledAnalyticsTracker", "setUserProperty: appInstanceId with value: $appInstanceId")
                }
                false -> {
                    Logger.e("EnabledAnalyticsTracker", "No firebase instanceId found!")
                }
            }
        }
        AppSet.getClient(context).appSetIdInfo.addOnSuccessListener { appSetIdInfo ->
            val deviceId = appSetIdInfo.id
            firebaseAnalytics.setUserProperty("DeviceId", deviceId)
            Logger.i("EnabledAnalyticsTracker", "setUserProperty: DeviceId with value: $deviceId")
        }
        // Sorting keeps the value the same whatever order the tokens come in, so tokens ["b", "a"]
        // give "a-b".
        val friendsApps = getWhitelistedInstalledAppsTokens().sorted().joinToString("-")
        firebaseAnalytics.setUserProperty("friendsApps", friendsApps)
        Logger.i("EnabledAnalyticsTracker", "setUserProperty: friendsApps with value: $friendsApps")
    }

    open fun stopDueConsentDenied() {
        firebaseAnalytics.setConsent(mapOf(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.DENIED))
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        firebaseAnalytics.resetAnalyticsData()
    }

    open fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    open fun trackEvent(
        event: String,
        properties: Map<String, Any?>
    ) {
        // An event that fails verification is never sent to Firebase; it only appears in the error
        // log.
        if (firebaseEventsVerifier.isValid(event, properties)) {
            firebaseAnalytics.logEvent(event, properties.toBundle())
        } else {
            Logger.e("EnabledAnalyticsTracker", "Invalid data $event $properties")
        }
    }

    open fun setCurrentScreen(
        screenName: String,
        properties: MutableMap<String, Any?>,
        onScreenViewEventSent: (eventName: String, properties: Map<String, Any?>) -> Unit
    ) {
        // This writes into the caller's map, so the callback and the caller both see the added
        // screen_name entry.
        properties["screen_name"] = screenName
        Logger.i("EnabledAnalyticsTracker", "trackEvent: screen_view with values: $properties")
        firebaseAnalytics.logEvent(
            "screen_view",
            properties.toBundle()
        )
        onScreenViewEventSent("screen_view", properties)
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
