/*
 * Provides the MarketingCloudSdk binding by returning the injected disabled instance as it is.
 */
package com.elrefen.marketingcloud.sdk.ioc

import com.elrefen.marketingcloud.sdk.DisabledMarketingCloudSdk
import com.elrefen.marketingcloud.sdk.MarketingCloudSdk

/** This build takes the disabled SDK. */
class MarketingCloudSdkModule {
    /**
     * Fixes the JVM name of this method, which its callers link against.
     */
    @JvmName("provideMarketingCloudSdk\$marketing_cloud_sdk_disabledBlauDERelease")
    fun provideMarketingCloudSdk(disabledSdk: DisabledMarketingCloudSdk): MarketingCloudSdk = disabledSdk
}
