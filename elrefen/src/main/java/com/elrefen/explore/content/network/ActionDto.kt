/*
 * Models action payloads as a sealed hierarchy in which every subclass passes a fixed type string
 * to the base class. Four data classes use generated Moshi adapters. They carry a URL, resolve
 * parameters, or nested detail or terms content, and two of them also carry an optional title. Two
 * singleton objects carry nothing but their type strings "none" and "unknown".
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type argument is a plain constructor parameter, not a property, so it is not stored on the
 * instance, and none of the generated adapters in this package write it.
 */
sealed class ActionDto(
    @Json(name = "type")
    type: String,
) {
    @JsonClass(generateAdapter = true)
    data class UrlActionDto(
        @Json(name = "url")
        val url: String,
        @Json(name = "title")
        val title: String?,
    ) : ActionDto("url")

    @JsonClass(generateAdapter = true)
    data class ResolveUrlActionDto(
        @Json(name = "params")
        val params: String,
        @Json(name = "title")
        val title: String?,
    ) : ActionDto("resolveurl")

    @JsonClass(generateAdapter = true)
    data class DetailActionDto(
        @Json(name = "content")
        val content: DetailActionContentDto,
    ) : ActionDto("detail")

    @JsonClass(generateAdapter = true)
    data class TermsAndConditionsActionDto(
        @Json(name = "content")
        val content: TermsAndConditionsActionContentDto,
    ) : ActionDto("termsAndConditions")

    object NoneActionDto : ActionDto("none")

    object UnknownActionDto : ActionDto("unknown")

    companion object
}
