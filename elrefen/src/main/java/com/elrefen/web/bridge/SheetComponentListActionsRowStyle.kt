/*
 * Row styles that Moshi reads from the JSON strings normal and destructive.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Json

enum class SheetComponentListActionsRowStyle {
    @Json(name = "normal")
    NORMAL,

    @Json(name = "destructive")
    DESTRUCTIVE
}
