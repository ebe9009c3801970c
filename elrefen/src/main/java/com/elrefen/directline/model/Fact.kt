/*
 * Immutable key-value pair of nullable strings; both parameters default to null, and
 * FactJsonAdapter decodes it.
 */
package com.elrefen.directline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Fact(

    @Json(name="key")
    val key : kotlin.String? = null,

    @Json(name="value")
    val value : kotlin.String? = null

)
