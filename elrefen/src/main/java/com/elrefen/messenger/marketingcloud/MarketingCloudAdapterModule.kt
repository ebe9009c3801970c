/*
 * Maps each interface the Marketing Cloud wrapper needs to the app class that implements it. Each
 * method returns the given instance unchanged under the interface type, so nothing is created or
 * wrapped here.
 */
package com.elrefen.messenger.marketingcloud

import com.elrefen.marketingcloud.GetInstallationId
import com.elrefen.marketingcloud.GetMarketingCloudStaticConfig
import com.elrefen.marketingcloud.GetNotificationPendingIntent
import com.elrefen.marketingcloud.GetPushToken
import com.elrefen.marketingcloud.StatsSampleRateObserver

/** The app's adapters for what the Marketing Cloud wrapper asks of it. */
class MarketingCloudAdapterModule {
    fun provideGetInstallationId(adapter: GetInstallationIdAdapter): GetInstallationId = adapter

    fun provideGetMarketingCloudStaticConfig(adapter: GetMarketingCloudStaticConfigAdapter): GetMarketingCloudStaticConfig = adapter

    fun provideStatsSampleRateObserver(observer: StatsSampleRateObserverImpl): StatsSampleRateObserver = observer

    /**
     * GetPushTokenAdapter answers with the app's FCM token, or null when the token request fails.
     */
    fun provideGetPushToken(adapter: GetPushTokenAdapter): GetPushToken = adapter

    fun provideGetNotificationPendingIntent(adapter: GetNotificationPendingIntentAdapter): GetNotificationPendingIntent = adapter
}
