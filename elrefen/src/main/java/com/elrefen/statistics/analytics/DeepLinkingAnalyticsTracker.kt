package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.CampaignEvent

/** An app link's internal campaign (its utm_internal parameter); the other utm values stay unknown. */
open class DeepLinkingAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {
    open fun trackCampaign(campaign: String) =
        analyticsTracker.trackCampaignEvent(CampaignEvent(campaign, null, null, null, null), "campaign_details")
}
