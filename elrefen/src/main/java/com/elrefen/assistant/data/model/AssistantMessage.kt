/*
 * Value holder pairing an Activity with numeric ids, reply and last-message links, completion
 * flags and a response type; equality compares all eight properties.
 */
package com.elrefen.assistant.data.model

import com.elrefen.directline.model.Activity

data class AssistantMessage(
    val id: Int,
    val isResponse: Boolean,
    val replyToId: Int,
    val isLastMessage: Boolean,
    val lastMessageId: Int,
    val activity: Activity,
    val isComplete: Boolean,
    val responseType: AssistantResponseType
)
