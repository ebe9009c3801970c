/*
 * Holds an email, phone number, selected prize id strings and an email consent flag, as an
 * ItemSubscriptionContextDto subtype.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExperienceSubscriptionContextDto(
    @Json(name = "email") val email: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "selectedPrizeIds") val selectedPrizeIds: List<String>,
    @Json(name = "emailConsent") val emailConsent: Boolean
) : ItemSubscriptionContextDto()
