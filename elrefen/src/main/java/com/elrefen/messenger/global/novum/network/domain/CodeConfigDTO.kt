/*
 * Carries code-entry settings read from JSON: countdown, alternative, capture regex, mode and
 * length. Missing numbers default to zero and missing strings to null.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.JvmField

@JsonClass(generateAdapter = true)
class CodeConfigDTO(
    @Json(name = "countDown")
    @JvmField
    val countDown: Int = 0,

    @Json(name = "alternative")
    @JvmField
    val alternative: String? = null,

    @Json(name = "captureRegEx")
    @JvmField
    val captureRegEx: String? = null,

    @Json(name = "mode")
    @JvmField
    val mode: String? = null,

    @Json(name = "length")
    @JvmField
    val length: Int = 0
)
