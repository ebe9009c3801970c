package com.elrefen.assistant.domain.usecase.assistant

import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantGenericError
import com.elrefen.assistant.domain.model.SupportTopic
import com.lordalin.platform.commons.base.Either

// The support topic that GetAssistantSupportTopic gives from the bot's OOTS answer.

/** The bot's OOTS answer names no topic of its own: only the intents it matched. */
class Generic(intentsName: String) : SupportTopic(intentsName, null)

/** The bot's OOTS answer gives the topic, with what the assistant suggests on it. */
class Specific(suggestion: String, topic: String) : SupportTopic(topic, suggestion)

/** The OOTS request itself failed. */
object UnknownError : AssistantError(AssistantGenericError("The support topic could not be got"))

/** The intents the bot matched, by name. */
class AssistantOotsIntents(val intentsName: String)

/** The topic of an OOTS answer: its text, or, when it has none, the intents it matched. */
fun AssistantConversationResponse.getAssistantOotsTopic(): Either<AssistantOotsIntents, String> =
    if (text.isNotBlank()) Either.right(text) else Either.left(AssistantOotsIntents(intent?.screen?.name.orEmpty()))

/** What the assistant suggests on an OOTS answer's topic: its spoken form, else its text. */
val AssistantConversationResponse.suggestion: String
    get() = speak?.takeIf { it.isNotBlank() } ?: text
