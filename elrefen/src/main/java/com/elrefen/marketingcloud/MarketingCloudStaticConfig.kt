/*
 * Immutable holder of setup values: ids, token, server URL, notification settings and logging
 * flag.
 */
package com.elrefen.marketingcloud

data class MarketingCloudStaticConfig(
    val applicationId: String,
    val accessToken: String,
    val serverUrl: String,
    val mId: String,
    val notificationIcon: Int,
    val notificationChannel: String,
    val isLoggingEnabled: Boolean,
)
