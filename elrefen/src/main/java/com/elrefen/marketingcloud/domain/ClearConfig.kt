/*
 * Wraps the repository's clear as a callable object with no logic of its own.
 */
package com.elrefen.marketingcloud.domain

import com.elrefen.marketingcloud.data.MarketingCloudRepository

class ClearConfig internal constructor(private val repository: MarketingCloudRepository) {
    operator fun invoke() = repository.clear()
}
