/*
 * Suspending call that passes the SDK on-off switch, unchanged, to the repository's
 * setIsSdkEnabled.
 */
package com.elrefen.marketingcloud.domain

import com.elrefen.marketingcloud.data.MarketingCloudRepository

class SetIsSdkEnabled internal constructor(private val repository: MarketingCloudRepository) {
    suspend operator fun invoke(enabled: Boolean) = repository.setIsSdkEnabled(enabled)
}
