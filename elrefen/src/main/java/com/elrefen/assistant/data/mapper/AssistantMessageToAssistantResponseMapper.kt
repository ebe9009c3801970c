/*
 * Turns a batch of assistant messages into one response, or into an AssistantServerError when
 * anything fails. map is the entry point: it rejects an empty list and catches every exception, so
 * callers get a Left instead of a throw. mapByResponseType takes the response type from the first
 * message, keeps the activities that pass the MapperExt check, and hands them to the
 * conversational or discoverability mapper. PRESUGGESTIONS and OOTS reuse the conversational
 * mapper and re-tag its result with their own type.
 */
package com.elrefen.assistant.data.mapper

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantMessage
import com.elrefen.assistant.data.model.AssistantResponse
import com.elrefen.assistant.data.model.AssistantResponseType.CONVERSATION
import com.elrefen.assistant.data.model.AssistantResponseType.DISCOVERABILITY
import com.elrefen.assistant.data.model.AssistantResponseType.OOTS
import com.elrefen.assistant.data.model.AssistantResponseType.PRESUGGESTIONS
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantServerError
import com.elrefen.commons.log.Logger
import com.elrefen.commons.toOptional
import com.elrefen.directline.model.Activity
import com.elrefen.directline.model.Attachment
import java.security.InvalidParameterException

open class AssistantMessageToAssistantResponseMapper(
    private val conversationalMapper: ActivityToAssistantConversationResponseMapper,
    private val discoverabilityResponseMapper: ActivityToAssistantDiscoverabilityResponseMapper
) {

    /**
     * Needs a non-empty list, since first() throws on an empty one. The types of later messages
     * are ignored, so a mixed batch is mapped entirely as the first message's type.
     */
    fun mapByResponseType(assistantMessages: List<AssistantMessage>): Either<AssistantError, AssistantResponse> =
        assistantMessages.first().responseType.let {
            // Messages that fail the check are dropped silently. If none pass, the chosen mapper
            // still runs, with an empty list.
            assistantMessages.filter { message ->
                MapperExt.isValidActivityAndAttachment(message.activity)
            }
                .map { message -> message.activity }
                .let { activities ->
                    when (it) {
                        CONVERSATION -> conversationalMapper.map(activities)
                        DISCOVERABILITY -> discoverabilityResponseMapper.map(activities)
                        // A Left passes through unchanged. The cast expects an
                        // AssistantConversationResponse on success; any other subtype throws
                        // ClassCastException, which map turns into a server error.
                        PRESUGGESTIONS -> when (val mapResult =
                            conversationalMapper.map(activities)
                        ) {
                            is Either.Left -> mapResult
                            is Either.Right ->
                                Either.Right((mapResult.value as AssistantConversationResponse).copy(responseType = PRESUGGESTIONS))
                        }
                        OOTS -> when(val mapResult =
                            conversationalMapper.map(activities)
                        ) {
                            is Either.Left -> mapResult
                            is Either.Right ->
                                Either.Right((mapResult.value as AssistantConversationResponse).copy(responseType = OOTS))
                        }
                    }
                }
                .toOptional()
                .orElseGet { AssistantError(AssistantServerError()).left() }!!
        }

    /**
     * An empty list, a mapper exception and a failed cast all end in the same server-error Left,
     * so the cause shows only in the log.
     */
    open fun map(assistantMessages: List<AssistantMessage>): Either<AssistantError, AssistantResponse> {
        try {
            with(assistantMessages) {
                return when {
                    isEmpty() -> throw InvalidParameterException("Assistant messages can't be empty")
                    else -> mapByResponseType(this)
                }
            }
        } catch (e: Exception) {
            Logger.e("ActivityToAssistantConversationResponseMapper", "Error mapping to assistant response", e)
            return AssistantError(AssistantServerError()).left()
        }
    }

    /**
     * For example, an activity with no text and two attachments, one of them without a content
     * type, is rejected. Adding text makes it valid, because text alone is enough.
     */
    object MapperExt {
        // Valid when every attachment has a content type, or when the activity carries text
        fun isValidActivityAndAttachment(activity: Activity): Boolean =
            notNull(activity) &&
                    ((notNullNorEmpty(activity.attachments) &&
                            activity.attachments!!
                                .map(Attachment::contentType)
                                .filter { it == null }
                                .isEmpty())
                            || notNull(activity.text))

        fun notNull(activity: Any?): Boolean = activity != null

        fun notNullNorEmpty(list: List<*>?): Boolean = list != null && list.isNotEmpty()
    }
}
