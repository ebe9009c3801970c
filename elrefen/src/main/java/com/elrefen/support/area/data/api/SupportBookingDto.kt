package com.elrefen.support.area.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO to represent a support booking.
 * @property title Booking title.
 * @property startDate Start date [String] of the booking.
 * @property endDate End date [String] of the booking.
 */
@JsonClass(generateAdapter = true)
data class SupportBookingDto(
    @Json(name = "title")
    val title: String,
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "endDate")
    val endDate: String?,
)
