/*
 * Legal information made of one required action, read from the JSON key action.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegalInfoDto(
    @Json(name = "action") val action: ActionDto,
)
