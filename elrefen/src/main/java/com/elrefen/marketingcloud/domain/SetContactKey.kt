/*
 * Suspending call that passes the contact key, null included, on to the repository's
 * setContactKey.
 */
package com.elrefen.marketingcloud.domain

import com.elrefen.marketingcloud.data.MarketingCloudRepository

class SetContactKey internal constructor(private val repository: MarketingCloudRepository) {
    suspend operator fun invoke(contactKey: String?) = repository.setContactKey(contactKey)
}
