/*
 * Pairs a located unit string with an optional numeric value, and can be Java-serialized.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "locatedUnit")
    val locatedUnit: String,
    @Json(name = "value")
    val value: Float?
) : Serializable
