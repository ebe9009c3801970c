/*
 * Pairs an AssistantRequest with an AssistantConversationResponse plus the animate and
 * isOnboardingResponse flags. Each property carries matching Gson and Moshi names, so either
 * library uses the same keys. The constructor defaults isOnboardingResponse to false and passes
 * the fixed string showing_response to AssistantStateData.
 */
package com.elrefen.assistant.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowingResponseStateData(
        @SerializedName("request")
        @Json(name = "request") val request: AssistantRequest,
        @SerializedName("response")
        @Json(name = "response") val response: AssistantConversationResponse,
        @SerializedName("animate")
        @Json(name = "animate") val animate: Boolean,
        @SerializedName("isOnboardingResponse")
        @Json(name = "isOnboardingResponse") val isOnboardingResponse: Boolean = false)
    : AssistantStateData("showing_response")
