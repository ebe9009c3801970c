package com.elrefen.messenger.marketingcloud

import com.elrefen.marketingcloud.GetMarketingCloudStaticConfig
import com.elrefen.marketingcloud.MarketingCloudStaticConfig
import com.elrefen.messenger.notifications.domain.NotificationChannel
import telefonica.de.blau.R

class GetMarketingCloudStaticConfigAdapter : GetMarketingCloudStaticConfig {

  override fun invoke(): MarketingCloudStaticConfig {
    // Notifications use the generic icon and the default channel, and registration does not wait
    // for a contact key.
    return MarketingCloudStaticConfig(
        applicationId = "",
        accessToken = "",
        senderId = "",
        serverUrl = "",
        notificationSmallIcon = R.drawable.notification_generic,
        notificationChannelId = NotificationChannel.DEFAULT.id,
        delayRegistrationUntilContactKeyIsSet = false
    )
  }

}
