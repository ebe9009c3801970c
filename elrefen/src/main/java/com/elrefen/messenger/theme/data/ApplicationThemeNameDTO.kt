/*
 * Maps the JSON theme names standard and prominent to enum constants for Moshi.
 */
package com.elrefen.messenger.theme.data

import com.squareup.moshi.Json

internal enum class ApplicationThemeNameDTO {
    @Json(name = "standard") STANDARD,
    @Json(name = "prominent") PROMINENT
}
