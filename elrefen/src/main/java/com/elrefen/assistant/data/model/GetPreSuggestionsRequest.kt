/*
 * A pre-suggestions request with empty text whose intent defaults to getOnboarding.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetPreSuggestionsRequest : AssistantRequest("", AssistantRequest.Type.PRESUGGESTIONS) {
    @Json(name = "intent")
    var intent = "getOnboarding"

    companion object
}
