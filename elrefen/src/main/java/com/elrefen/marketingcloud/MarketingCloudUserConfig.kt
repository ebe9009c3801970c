/*
 * Per-user values: an optional contact key and whether the SDK is enabled.
 */
package com.elrefen.marketingcloud

data class MarketingCloudUserConfig(
    val contactKey: String?,
    val isSdkEnabled: Boolean,
)
