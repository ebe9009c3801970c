/*
 * Sealed base for state payloads, keeping a private "type" tag for Gson and Moshi.
 */
package com.elrefen.assistant.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

sealed class AssistantStateData(@SerializedName("type") @Json(name = "type") private val type: String) {
    companion object
}
