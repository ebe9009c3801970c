/*
 * Hands the adapter back as the AdobeAnalytics interface that the statistics code calls,
 * unchanged.
 */
package com.elrefen.messenger.adobe.ioc

import com.elrefen.messenger.adobe.AdobeAnalyticsAdapter
import com.elrefen.statistics.analytics.adapter.AdobeAnalytics

class AdobeModule {
    fun provideAdobeAnalytics(adapter: AdobeAnalyticsAdapter): AdobeAnalytics = adapter
}
