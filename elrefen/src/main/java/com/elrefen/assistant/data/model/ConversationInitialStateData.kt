/*
 * Holds the opening-mode flag for the "conversation_initial" state, under the same JSON key for
 * Gson and Moshi.
 */
package com.elrefen.assistant.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationInitialStateData(
    @SerializedName("isOpeningMode") @Json(name = "isOpeningMode") val isOpeningMode: Boolean
) : AssistantStateData("conversation_initial")
