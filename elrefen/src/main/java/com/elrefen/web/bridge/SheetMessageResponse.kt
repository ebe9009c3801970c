/*
 * Reply body for a sheet, made of the action taken and one result entry per list, each listing its
 * selected row ids. Moshi's generated adapters serialise it.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SheetMessageResponse(
    @Json(name = "action") val action: SheetResponseAction,
    @Json(name = "result") val result: List<SheetResponseResult>
) {

    enum class SheetResponseAction {
        SUBMIT,
        DISMISS
    }

    /**
     * selectedIds is a set, so duplicate ids collapse, and it is written as a JSON array.
     */
    @JsonClass(generateAdapter = true)
    data class SheetResponseResult(
        @Json(name = "id") val id: String,
        @Json(name = "selectedIds") val selectedIds: MutableSet<String>
    )
}
