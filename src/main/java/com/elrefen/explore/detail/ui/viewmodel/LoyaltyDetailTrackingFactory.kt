package com.elrefen.explore.detail.ui.viewmodel

import com.elrefen.explore.detail.repository.LoyaltyTypeData
import com.elrefen.statistics.analytics.util.ensureStringLength
import com.elrefen.statistics.analytics.util.normalizeForTracking

open class LoyaltyDetailTrackingFactory {

    /**
     * Type VOUCHER with id 42 gives loyalty-promo/detail/voucher/<category>/42/<name> before the
     * length limit; only the id is inserted unnormalised.
     */
    open fun buildScreenName(type: LoyaltyTypeData, category: String, name: String, id: String) = (
        "loyalty-promo/detail/${when (type) {
            LoyaltyTypeData.EXPERIENCE -> "experience"
            LoyaltyTypeData.VOUCHER -> "voucher"
            LoyaltyTypeData.INFORMATIVE -> "informative"
            LoyaltyTypeData.DISCOUNT_CODE -> "discountcode"
        }.normalizeForTracking()}/${category.normalizeForTracking()}/$id/${name.normalizeForTracking()}"
    ).ensureStringLength()
}
