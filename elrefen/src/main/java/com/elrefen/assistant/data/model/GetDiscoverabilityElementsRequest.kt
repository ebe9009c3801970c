/*
 * Request with empty text and type ALFRED whose mutable intent, defaulting to "getAlfred",
 * serializes as "intent".
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetDiscoverabilityElementsRequest :
  AssistantRequest(
    request = "",
    type = AssistantRequest.Type.ALFRED,
  ) {
  @Json(name = "intent")
  var intent: String = "getAlfred"

  companion object
}
