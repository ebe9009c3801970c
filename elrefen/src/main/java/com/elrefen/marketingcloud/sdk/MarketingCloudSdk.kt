/*
 * Declares what the app does with the marketing push SDK: setup with the application, config and
 * notification intent, then the contact key, attributes, push token and push switch, recognising
 * and handling pushes, and tracking page views.
 */
package com.elrefen.marketingcloud.sdk

import android.app.Application
import com.elrefen.marketingcloud.GetNotificationPendingIntent
import com.elrefen.marketingcloud.MarketingCloudStaticConfig

/** Contract for the marketing push SDK; this build takes the disabled variant. */
interface MarketingCloudSdk {
    fun init(application: Application, config: MarketingCloudStaticConfig, notificationPendingIntent: GetNotificationPendingIntent)
    fun setContactKey(contactKey: String)
    fun setAttribute(key: String, value: String)
    fun setPushToken(token: String)
    fun setPushEnabled(enabled: Boolean)
    fun isMarketingCloudPush(data: Map<String, String>): Boolean
    fun handlePush(data: Map<String, String>)
    fun trackPageView(screenName: String)
}
