/*
 * Pairs a regular-expression string with an error text, both read from JSON and null when absent.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.JvmField

@JsonClass(generateAdapter = true)
class ConstraintDTO(
    @Json(name = "regEx")
    @JvmField
    val regEx: String? = null,

    @Json(name = "error")
    @JvmField
    val error: String? = null
)
