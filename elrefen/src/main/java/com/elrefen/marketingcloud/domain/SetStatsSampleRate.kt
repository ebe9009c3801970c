package com.elrefen.marketingcloud.domain

import com.elrefen.marketingcloud.data.MarketingCloudRepository

/** A null rate drops the stored one. */
class SetStatsSampleRate internal constructor(private val repository: MarketingCloudRepository) {
    suspend operator fun invoke(sampleRate: Int?) = repository.setStatsSampleRate(sampleRate)
}
