/*
 * A message request whose text and voice flag default to empty and false.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageRequest(request: String = "", isVoice: Boolean = false) :
    AssistantRequest(request, AssistantRequest.Type.MESSAGE, isVoice)
