/*
 * Converts stored discoverability data into domain objects: the root becomes an area keeping its
 * greeting and mapping each element in order, and each element becomes a category, suggestion
 * button or plain suggestion text according to its data type.
 */
package com.elrefen.assistant.domain.model.discoverability

import com.elrefen.assistant.data.model.discoverability.DiscoverabilityCategoryData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityElementData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityRootElementData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilitySuggestionData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityTextData

fun DiscoverabilityRootElementData.toDiscoverabilityArea(): DiscoverabilityArea {
    val discoverabilityRootElement = this
    return DiscoverabilityArea(
        discoverabilityRootElement.greeting,
        discoverabilityRootElement.elements.map { it.toDiscoverabilityElement() }
    )

}

fun DiscoverabilityElementData.toDiscoverabilityElement(): DiscoverabilityElement {
    // The when has no else branch, so it compiles only while these three types cover every element
    // data subtype; note a suggestion button's id is taken from its text.
    return when (this) {
        is DiscoverabilityCategoryData -> Category(
            id = this.id,
            text = this.text,
            title = this.displayText,
            icon = this.icon
        )
        is DiscoverabilitySuggestionData -> SuggestionButton(
            id = this.text,
            title = this.displayText,
            action = SuggestionAction(
                intent = this.value.intent,
                entities = this.value.entities
            )
        )
        is DiscoverabilityTextData -> SuggestionText(this.displayText)
    }
}
