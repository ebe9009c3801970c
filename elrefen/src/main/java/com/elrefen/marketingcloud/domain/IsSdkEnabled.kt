/*
 * Reads the SDK switch from the repository, either suspending or, through blocking, on the calling
 * thread.
 */
package com.elrefen.marketingcloud.domain

import com.elrefen.marketingcloud.data.MarketingCloudRepository

class IsSdkEnabled internal constructor(private val repository: MarketingCloudRepository) {
    suspend operator fun invoke(): Boolean = repository.isSdkEnabled()
    fun blocking(): Boolean = repository.isSdkEnabledBlocking()
}
