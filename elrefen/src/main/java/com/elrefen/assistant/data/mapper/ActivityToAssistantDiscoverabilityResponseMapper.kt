/*
 * Builds a discoverability response from the first attachment found across a list of activities,
 * turning its Discoverability content into a tree of categories, suggestions and text entries.
 * Elements with children become categories and are mapped recursively. Leaf elements become a
 * button suggestion or plain text, depending on their suggestion type.
 */
package com.elrefen.assistant.data.mapper

import com.annimon.stream.Stream
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantDiscoverabilityResponse
import com.elrefen.assistant.data.model.AssistantResponse
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityCategoryData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityElementData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityRootElementData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilitySuggestionData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityTextData
import com.elrefen.assistant.data.model.discoverability.SuggestionType
import com.elrefen.assistant.data.model.discoverability.SuggestionValueData
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantServerError
import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.commons.toOptional
import com.elrefen.directline.model.Activity
import com.elrefen.directline.model.Attachment
import com.elrefen.directline.model.channeldata.response.discoverability.Discoverability
import com.elrefen.directline.model.channeldata.response.discoverability.Element

class ActivityToAssistantDiscoverabilityResponseMapper : MapperAdapter<List<Activity>, Either<AssistantError, AssistantResponse>>() {

    /**
     * Attachments of all activities are flattened in order, and only the first one decides the
     * result. No attachments at all gives a server error. A first attachment that is not
     * Discoverability gives an empty conversation response, even if a later attachment is.
     */
    override fun map(activities: List<Activity>): Either<AssistantError, AssistantResponse> =
        Stream.of(activities)
            .flatMap { Stream.of(it.attachments.orEmpty()) }
            .map(::toDiscoverabilityResponse)
            .findFirst()
            .orElseGet { AssistantError(AssistantServerError()).left() }!!

    private fun toDiscoverabilityResponse(attachment: Attachment): Either<AssistantError, AssistantResponse> =
        when (attachment.content) {
            is Discoverability -> {
                val discoverability = (attachment.content as Discoverability)
                    .toOptional()
                    .orElseThrow { AssistantError(AssistantServerError()) }
                // The greeting and the top-level elements form the root, and the depth of the tree
                // follows the nesting of the element data.
                val discoverabilityRootElementData = DiscoverabilityRootElementData(
                    discoverability.greeting,
                    discoverability.elements.map { it.toElementData() }
                )
                AssistantDiscoverabilityResponse(
                    discoverabilityRootElementData
                ).right()
            }
            else -> AssistantConversationResponse.empty.right()
        }

    private fun Element.toElementData(): DiscoverabilityElementData =
        if (elements != null && elements.isNotEmpty()) {
            DiscoverabilityCategoryData(
                id = text,
                text = text,
                displayText = displayText,
                icon = icon ?: "",
                iconFinder = iconFinder,
                suggestions = elements?.map { it.toElementData() } ?: emptyList()
            )
        } else {
            when (SuggestionType[this]) {
                // Button suggestions require a non-null value, whose intent and entities are
                // passed on; a null value throws.
                SuggestionType.BUTTON -> DiscoverabilitySuggestionData(
                    text = text,
                    displayText = displayText,
                    value = SuggestionValueData(value!!.intent, value.entities)
                )
                SuggestionType.TEXT -> DiscoverabilityTextData(
                    displayText = displayText
                )
            }
        }
}
