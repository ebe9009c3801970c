/*
 * Builds analytics values for loyalty detail screens: a slash-separated screen name and
 * user-interaction events for the primary button, links and legal grounds. The three event
 * builders share buttonEvent, which differ only in component type, label and optional action.
 */
package com.elrefen.explore.detail.ui.viewmodel

import com.elrefen.explore.detail.repository.LoyaltyTypeData
import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.dsl.userInteraction
import com.elrefen.statistics.analytics.util.ensureStringLength
import com.elrefen.statistics.analytics.util.normalizeForTracking

open class LoyaltyDetailTrackingFactory {

    /**
     * For VOUCHER, category "C", id "42" and name "N", this gives loyalty-promo/detail/voucher/
     * followed by normalized C, 42 and normalized N. The id is not normalized, and
     * ensureStringLength applies to the whole string.
     */
    open fun buildScreenName(type: LoyaltyTypeData, category: String, name: String, id: String) = (
        "loyalty-promo/detail/${when (type) {
            LoyaltyTypeData.EXPERIENCE -> "experience"
            LoyaltyTypeData.VOUCHER -> "voucher"
            LoyaltyTypeData.INFORMATIVE -> "informative"
            LoyaltyTypeData.DISCOUNT_CODE -> "discountcode"
        }.normalizeForTracking()}/${category.normalizeForTracking()}/$id/${name.normalizeForTracking()}"
    ).ensureStringLength()

    /** The tap on the detail's primary button: its label and the URL it opens. */
    open fun buildActionButtonEvent(loyaltyType: LoyaltyTypeData, loyaltyCategory: String, loyaltyPrimaryAction: String, eventAction: String) =
        buttonEvent(AnalyticsEvent.ComponentType.PrimaryButton, loyaltyType, loyaltyCategory, loyaltyPrimaryAction, eventAction)

    open fun buildLinkButtonEvent(loyaltyType: LoyaltyTypeData, loyaltyCategory: String, loyaltyLabel: String) =
        buttonEvent(AnalyticsEvent.ComponentType.Link, loyaltyType, loyaltyCategory, loyaltyLabel, null)

    /**
     * The fixed label "legal_grounds" still passes through normalizeForTracking in buttonEvent.
     */
    open fun buildLegalGroundsButtonEvent(loyaltyType: LoyaltyTypeData, loyaltyCategory: String) =
        buttonEvent(AnalyticsEvent.ComponentType.Link, loyaltyType, loyaltyCategory, "legal_grounds", null)

    /**
     * The category uses the lowercased enum name, so DISCOUNT_CODE appears here as discount_code,
     * while the screen name uses discountcode.
     */
    private fun buttonEvent(kind: AnalyticsEvent.ComponentType, type: LoyaltyTypeData, loyaltyCategory: String, label: String, action: String?) =
        userInteraction {
            component { componentType(kind) }
            content { category { "loyalty-promo|${type.name.lowercase()}|${loyaltyCategory.normalizeForTracking()}" } }
            property("component_copy", label.normalizeForTracking())
            // The action is added unnormalized and only when given; link events pass null and omit
            // it.
            action?.let { property("event_action", it) }
        }
}
