package com.elrefen.web.bridge

import com.squareup.moshi.Json

/**
 * Native events sent to the web; BACK_PRESSED is written as tappedNavigationBarBackButton.
 */
enum class NativeEventType {
    @Json(name = "tappedNavigationBarBackButton")
    BACK_PRESSED
}
