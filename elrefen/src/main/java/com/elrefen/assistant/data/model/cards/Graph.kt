/*
 * Sealed Serializable base for graph payloads, where each subclass passes its fixed GraphType to
 * the constructor.
 */
package com.elrefen.assistant.data.model.cards

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

sealed class Graph(
        @SerializedName("type")
        @Json(name = "type")
        private val type: GraphType
) : Serializable {
    companion object
}
