package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/**
 * What the user does with Medallia's forms and intercepts: one "medallia" event each, its action
 * naming what happened and its label the form or engagement id. The tracker is lazy because
 * Medallia's SDK is built before the analytics graph is needed.
 */
open class MedalliaAnalyticsTracker(private val analyticsTracker: dagger.Lazy<AnalyticsTracker>) {

    open fun trackFormEvent(action: String, formId: String) = track("form_$action", formId)

    open fun trackInterceptEvent(action: String, engagementId: String) = track("intercept_$action", engagementId)

    private fun track(action: String, label: String) =
        analyticsTracker.get().trackEvent(LegacyAnalyticsEvent(category = "medallia", action = action, label = label))
}
