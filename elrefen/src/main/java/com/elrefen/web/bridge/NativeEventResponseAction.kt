package com.elrefen.web.bridge

import com.squareup.moshi.Json

/**
 * Actions the web page can return; DEFAULT is written as default in JSON.
 */
enum class NativeEventResponseAction {
    @Json(name = "default")
    DEFAULT
}
