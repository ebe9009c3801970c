/*
 * Converts activities into assistant messages, deriving numeric ids from the trailing segment of
 * activity ids.
 */
package com.elrefen.assistant.data.mapper

import com.elrefen.assistant.data.model.AssistantMessage
import com.elrefen.assistant.data.model.AssistantResponseType
import com.elrefen.directline.model.Activity

/**
 * The text after the last "|" is parsed as an Int, so "conv|12" gives 12. Null gives 0, and a
 * non-numeric tail throws.
 */
fun parseReplyIndex(replyToId: String?): Int =
    replyToId?.split("|")?.last()?.toInt() ?: 0

fun Activity.toAssistantMessage(responseType: AssistantResponseType): AssistantMessage =
    AssistantMessage(
        id = parseReplyIndex(id),
        isResponse = replyToId.isNotBlank(),
        replyToId = parseReplyIndex(if (replyToId.isNotBlank()) replyToId else id),
        isLastMessage = expectsInput(),
        lastMessageId = if (expectsInput()) parseReplyIndex(id) else 0,
        activity = this,
        isComplete = false,
        responseType = responseType
    )

fun Activity.expectsInput(): Boolean =
    inputHint == "acceptingInput" || inputHint == "expectingInput"
