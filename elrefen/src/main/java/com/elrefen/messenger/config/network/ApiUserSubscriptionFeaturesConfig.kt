/*
 * Carries two subscription flags read from JSON by Moshi; a missing key leaves its flag false.
 */
package com.elrefen.messenger.config.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiUserSubscriptionFeaturesConfig(
    @Json(name = "isSubscriptionAdmin") val isSubscriptionAdmin: Boolean = false,
    @Json(name = "isSubscriptionPriority") val isSubscriptionPriority: Boolean = false
)
