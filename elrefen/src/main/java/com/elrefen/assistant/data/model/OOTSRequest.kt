/*
 * An OOTS request carrying text and a context filter; the companion's invoke accepts a null filter
 * and substitutes a fixed default.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OOTSRequest(val text: String, val contextFilter: String) :
    AssistantRequest(text, AssistantRequest.Type.OOTS) {
    companion object {
        private const val DEFAULT_FILTER = "App_Novum_GP:Novum-OOTS"

        operator fun invoke(text: String, contextFilter: String?): OOTSRequest {
            return OOTSRequest(text, contextFilter ?: DEFAULT_FILTER)
        }
    }
}
