package com.elrefen.marketingcloud.sdk

import android.app.Application
import com.elrefen.marketingcloud.GetNotificationPendingIntent
import com.elrefen.marketingcloud.MarketingCloudStaticConfig

/** No-op implementation: it starts nothing, claims no push and ignores every call. */
class DisabledMarketingCloudSdk : MarketingCloudSdk {
    override fun init(application: Application, config: MarketingCloudStaticConfig, notificationPendingIntent: GetNotificationPendingIntent) {
        // do nothing
    }

    override fun setContactKey(contactKey: String) {
        // do nothing
    }

    override fun setAttribute(key: String, value: String) {
        // do nothing
    }

    override fun setPushToken(token: String) {
        // do nothing
    }

    override fun setPushEnabled(enabled: Boolean) {
        // do nothing
    }

    override fun isMarketingCloudPush(data: Map<String, String>): Boolean = false

    override fun handlePush(data: Map<String, String>) {
        // do nothing
    }

    override fun trackPageView(screenName: String) {
        // do nothing
    }
}
