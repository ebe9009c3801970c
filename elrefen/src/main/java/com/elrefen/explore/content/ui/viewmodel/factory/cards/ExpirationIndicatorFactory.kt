/*
 * Builds the expiration label for a validity period, or null when there is no period or its
 * indicator is switched off.
 */
package com.elrefen.explore.content.ui.viewmodel.factory.cards

import telefonica.de.blau.R

import com.elrefen.core.util.ResourceProvider
import com.elrefen.explore.content.repository.ValidityPeriodData

import java.util.concurrent.TimeUnit

open class ExpirationIndicatorFactory(
    private val dateFormatter: RelativeExpirationDateFormatter,
    private val resourceProvider: ResourceProvider
) {

    /**
     * toSeconds is read as seconds, formatted relative to today, then placed into the label
     * template.
     */
    open fun build(validityPeriod: ValidityPeriodData?): String? {
        return validityPeriod
            ?.takeIf(ValidityPeriodData::showIndicator)
            ?.let { dateFormatter.format(it.toSeconds, TimeUnit.SECONDS) }
            ?.let { resourceProvider.getString(R.string.explore_expiration_indicator_label, it) }
    }
}
