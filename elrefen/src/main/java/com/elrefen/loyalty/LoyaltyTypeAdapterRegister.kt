/*
 * Teaches Moshi to decode loyalty subscription-flow responses. A polymorphic factory reads the
 * JSON "type" field to choose the response subtype. Two object types get adapters that return
 * their single instance instead of reading fields.
 */
package com.elrefen.loyalty

import com.elrefen.loyalty.subscriptionflow.data.network.PassThroughType

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.lordalin.platform.commons.json.EmptyMoshiAdapter
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltyDiscountCodeSubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltyExperienceSubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltySubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltyUnknownSubscriptionFlowApiResponse
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltyVoucherSubscriptionFlowApiResponse

/**
 * Holds no state, so one instance can register the same adapters on any number of builders.
 */
open class LoyaltyTypeAdapterRegister(
) {
    /**
     * Adds to the builder passed in but does not build it, so the caller must call build
     * afterwards for these adapters to take effect.
     */
    fun register(builder: Moshi.Builder) {
        // Labels map as experience, voucher, discountCode and unknown; any other label, such as
        // "points", decodes to the Unknown object instead of throwing.
        builder
            .add(
                PolymorphicJsonAdapterFactory
                    .of(LoyaltySubscriptionFlowApiResponse::class.java, "type")
                    .withSubtype(
                        LoyaltyExperienceSubscriptionFlowApiResponse::class.java,
                        "experience"
                    )
                    .withSubtype(
                        LoyaltyVoucherSubscriptionFlowApiResponse::class.java,
                        "voucher"
                    )
                    .withSubtype(
                        LoyaltyDiscountCodeSubscriptionFlowApiResponse::class.java,
                        "discountCode"
                    )
                    .withSubtype(
                        LoyaltyUnknownSubscriptionFlowApiResponse::class.java,
                        "unknown"
                    )
                    .withDefaultValue(LoyaltyUnknownSubscriptionFlowApiResponse)
            )
            .add(
                LoyaltyUnknownSubscriptionFlowApiResponse::class.java,
                EmptyMoshiAdapter { LoyaltyUnknownSubscriptionFlowApiResponse }
            )
            .add(
                PassThroughType::class.java,
                EmptyMoshiAdapter { PassThroughType }
            )
    }
}
