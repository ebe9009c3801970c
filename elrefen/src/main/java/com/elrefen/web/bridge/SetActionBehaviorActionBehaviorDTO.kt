/*
 * Action behaviors that Moshi reads from the JSON strings confirm, cancel and default.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Json

enum class SetActionBehaviorActionBehaviorDTO {
    @Json(name = "confirm")
    CONFIRM,

    @Json(name = "cancel")
    CANCEL,

    @Json(name = "default")
    DEFAULT
}
