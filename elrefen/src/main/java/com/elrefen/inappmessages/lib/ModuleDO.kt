/*
 * Sealed module base whose type tag is a constructor parameter, not a stored property.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.Json

sealed class ModuleDO(
    @Json(name = "type")
    type: String
) {
    companion object
}
