/*
 * Reads the stats sample rate from the repository, either suspending or, through blocking, on the
 * calling thread.
 */
package com.elrefen.marketingcloud.domain

import com.elrefen.marketingcloud.data.MarketingCloudRepository

class GetStatsSampleRate internal constructor(private val repository: MarketingCloudRepository) {
    suspend operator fun invoke(): Int = repository.getStatsSampleRate()
    fun blocking(): Int = repository.getStatsSampleRateBlocking()
}
