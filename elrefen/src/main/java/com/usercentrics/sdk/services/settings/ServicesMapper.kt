/*
 * Flattens the services of all given categories into one list ordered by name through
 * sortedAlphaBy, keeping any repeats.
 */
package com.usercentrics.sdk.services.settings

import com.usercentrics.sdk.extensions.sortedAlphaBy
import com.usercentrics.sdk.models.settings.LegacyCategory
import com.usercentrics.sdk.models.settings.LegacyService

internal class ServicesMapper {

    fun getServicesFromCategories(categories: List<LegacyCategory>): List<LegacyService> {
        return categories
            .flatMap { category -> category.services }
            .sortedAlphaBy { it.name }
    }
}
