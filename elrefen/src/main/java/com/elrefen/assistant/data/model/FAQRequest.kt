package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonClass

/**
 * The type is always FAQ. The companion invoke accepts a null contextFilter and substitutes the
 * default.
 */
@JsonClass(generateAdapter = true)
data class FAQRequest(
    val text: String,
    val contextFilter: String,
) : AssistantRequest(text, AssistantRequest.Type.FAQ) {

    companion object {
        // Falls back to the default support context when no filter is given
        operator fun invoke(text: String, contextFilter: String?): FAQRequest =
            FAQRequest(text, contextFilter ?: "App_Novum_GP:Novum-Support")
    }
}
