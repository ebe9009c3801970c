/*
 * Sealed base for action objects read from message JSON.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.Json

sealed class ActionDO (
    @Json(name = "type") type: String
) {

    companion object
}
