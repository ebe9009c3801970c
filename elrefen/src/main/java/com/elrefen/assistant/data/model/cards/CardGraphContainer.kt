/*
 * Card component holding a list of graphs, always typed GraphContainer, with default spacing and
 * no separator.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardGraphContainer(
    val graphs: List<Graph>
) : CardComponent(
    type = CardComponentType.GraphContainer,
    spacing = CardComponent.SpacingStyle.DEFAULT,
    hasSeparator = false
)
