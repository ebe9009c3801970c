package com.elrefen.messenger.marketingcloud

import com.elrefen.marketingcloud.MarketingCloudUserConfig

/** A session without the config, or without its flag, leaves the SDK off. */
class MarketingCloudDTOConfigMapper {
    fun map(dto: MarketingCloudConfigDTO?): MarketingCloudUserConfig =
        MarketingCloudUserConfig(contactKey = dto?.contactKey, isSdkEnabled = dto?.enabled ?: false)
}
