package com.elrefen.loyalty.subscriptionflow.data.network


import com.elrefen.loyalty.subscriptionflow.data.repository.DiscountCodeSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.ExperienceSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.VoucherSubscriptionContextData

/**
 * The when has no else branch, so adding a context subtype stops compilation here until it is
 * mapped.
 */
fun ItemSubscriptionContextData.toDto(): ItemSubscriptionContextDto = when(this) {
    is ExperienceSubscriptionContextData -> ExperienceSubscriptionContextDto(
        email = email,
        phoneNumber = phoneNumber,
        selectedPrizeIds = selectedPrizeIds,
        emailConsent = emailConsent,
    )
    is VoucherSubscriptionContextData -> VoucherSubscriptionContextDto(
        name = name,
        surname = surname,
        identityDocument = identityDocument,
    )
    // Matched by value, not type. It maps to PassThroughType and copies no fields.
    DiscountCodeSubscriptionContextData -> PassThroughType
}
