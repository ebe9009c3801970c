package com.elrefen.messenger.deeplinking.domain

import android.net.Uri
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** Where an app link was opened from. */
enum class DeepLinkEntryPoint(val trackingName: String) {
    EXTERNAL_LINK("external_link"),
    OPERATOR_NOTIFICATION("operator_notification"),
    MARKETING_CLOUD_NOTIFICATION("marketing_cloud_notification")
}

/** Tracks an opened app link with the place it was opened from. */
open class TrackDeepLinkFromEntryPoint(private val analyticsTracker: AnalyticsTracker) {
    open operator fun invoke(uri: Uri, entryPoint: DeepLinkEntryPoint) {
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = "deep_link", action = entryPoint.trackingName, label = uri.toString()))
    }
}
