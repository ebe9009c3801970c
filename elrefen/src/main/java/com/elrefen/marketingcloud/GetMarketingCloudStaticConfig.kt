/*
 * Supplies the static config that MarketingCloud hands to the SDK's init.
 */
package com.elrefen.marketingcloud

interface GetMarketingCloudStaticConfig {
    operator fun invoke(): MarketingCloudStaticConfig
}
