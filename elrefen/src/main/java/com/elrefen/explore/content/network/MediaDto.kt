/*
 * A sealed media hierarchy: BumperDto wraps bumper content and Unknown covers other kinds. Each
 * subtype passes a type label that the base class does not keep.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class MediaDto(
    @param:Json(name = "type") type: String
) {
    @JsonClass(generateAdapter = true)
    data class BumperDto(
        @Json(name = "content") val content: BumperContentDto
    ) : MediaDto("bumper")

    object Unknown : MediaDto("unknown")

    companion object
}
