/*
 * Relays each Medallia intercept callback to the matching method of enabledSdk.interceptListener,
 * passing only the engagement id. The timestamp and engagement type are dropped from every
 * callback.
 */
package com.elrefen.medallia.sdk

import com.medallia.digital.mobilesdk.MDEngagementType
import com.medallia.digital.mobilesdk.MDInterceptV3Listener

internal class MedalliaInterceptListener(private val enabledSdk: EnabledMedalliaSdk) : MDInterceptV3Listener {

    override fun onInterceptAccepted(timestamp: Long, engagementId: String, engagementType: MDEngagementType?) {
        enabledSdk.interceptListener.onInterceptAccepted(engagementId)
    }

    override fun onInterceptDeclined(timestamp: Long, engagementId: String, engagementType: MDEngagementType?) {
        enabledSdk.interceptListener.onInterceptDeclined(engagementId)
    }

    /**
     * The deferral reason is not forwarded, so the listener cannot tell why the intercept was
     * deferred.
     */
    override fun onInterceptDeferred(timestamp: Long, engagementId: String, reason: String?, engagementType: MDEngagementType?) {
        enabledSdk.interceptListener.onInterceptDeferred(engagementId)
    }

    override fun onInterceptDisplayed(timestamp: Long, engagementId: String, engagementType: MDEngagementType?) {
        enabledSdk.interceptListener.onInterceptDisplayed(engagementId)
    }

}
