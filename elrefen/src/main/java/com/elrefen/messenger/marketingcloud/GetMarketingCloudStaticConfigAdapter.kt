package com.elrefen.messenger.marketingcloud

import com.elrefen.marketingcloud.GetMarketingCloudStaticConfig
import com.elrefen.marketingcloud.MarketingCloudStaticConfig
import com.elrefen.messenger.notifications.domain.NotificationChannel
import telefonica.de.blau.R

class GetMarketingCloudStaticConfigAdapter : GetMarketingCloudStaticConfig {

  override fun invoke(): MarketingCloudStaticConfig {
    // Notifications use the generic icon and the default channel, and the SDK does not log.
    return MarketingCloudStaticConfig(
        applicationId = "",
        accessToken = "",
        serverUrl = "",
        mId = "",
        notificationIcon = R.drawable.notification_generic,
        notificationChannel = NotificationChannel.DEFAULT.id,
        isLoggingEnabled = false
    )
  }

}
