/*
 * Suspending call that returns the repository's contact key, or null when it has none.
 */
package com.elrefen.marketingcloud.domain

import com.elrefen.marketingcloud.data.MarketingCloudRepository

class GetContactKey internal constructor(private val repository: MarketingCloudRepository) {
    suspend operator fun invoke(): String? = repository.getContactKey()
}
