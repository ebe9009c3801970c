package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json

/**
 * Selection mode read from the lowercase JSON strings none, single and multiple.
 */
enum class SelectionDto {
    @Json(name = "none") NONE,
    @Json(name = "single") SINGLE,
    @Json(name = "multiple") MULTIPLE,
}
