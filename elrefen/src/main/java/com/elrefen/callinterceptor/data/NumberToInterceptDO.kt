/*
 * JSON model of a number to intercept, with its display texts and two lists of support options.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only alternativeOptions has a default, an empty list, so it is the only field that can be left
 * out.
 */
@JsonClass(generateAdapter = true)
data class NumberToInterceptDO(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "number")
    val number: String,
    @Json(name = "callNumberLabel")
    val callNumberLabel: String,
    @Json(name = "supportOptions")
    val supportOptions: List<SupportOptionDO>,
    @Json(name = "alternativeOptions")
    val alternativeOptions: List<SupportOptionDO> = emptyList()
)
