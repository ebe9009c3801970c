/*
 * Badge logic kinds a web top-bar action can request, read from JSON.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Json

enum class TopBarBadgeNativeLogicDTO {
    @Json(name = "PROFILE")
    PROFILE,

    @Json(name = "INBOX")
    INBOX,
}
