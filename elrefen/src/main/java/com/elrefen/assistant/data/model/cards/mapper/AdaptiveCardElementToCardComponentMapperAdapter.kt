/*
 * Sends each adaptive-card element to the mapper for its type and returns a CardComponent.
 * Containers and column sets get customData and call back into this adapter for their children, so
 * the mapping recurses through the card tree. An image whose id appears as a key in customData is
 * replaced by a graph container built from that data.
 */
package com.elrefen.assistant.data.model.cards.mapper

import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardGraphContainer
import com.elrefen.assistant.data.model.cards.CardUnknown
import com.elrefen.assistant.domain.mapper.GraphToGraphComponentMapper
import com.elrefen.directline.model.adaptivecard.AdaptiveCardColumnSet
import com.elrefen.directline.model.adaptivecard.AdaptiveCardContainer
import com.elrefen.directline.model.adaptivecard.AdaptiveCardElement
import com.elrefen.directline.model.adaptivecard.AdaptiveCardFactSet
import com.elrefen.directline.model.adaptivecard.AdaptiveCardImageElement
import com.elrefen.directline.model.adaptivecard.AdaptiveCardImageSet
import com.elrefen.directline.model.adaptivecard.AdaptiveCardTextBlockElement
import com.elrefen.directline.model.channeldata.response.customdata.CustomData
import java.util.Locale

class AdaptiveCardElementToCardComponentMapperAdapter(
    private val imageMapper: AdaptiveCardImageElementToCardImage,
    private val imageSetAdapter: AdaptiveCardImageSetElementToCardImageSet,
    private val columnSetMapper: AdaptiveCardColumnSetToCardColumnSet,
    private val textMapper: AdaptiveCardTextElementToCardText,
    private val factSetMapper: AdaptiveCardFactSetElementToCardFactSet,
    private val containerMapper: AdaptiveCardContainerToCardContainer,
    private val graphMapper: GraphToGraphComponentMapper
) {
    /**
     * The type is compared in lower case, so "TextBlock" and "textblock" match the same branch.
     * Each branch casts source to the class it expects, and a type string that disagrees with the
     * runtime class throws ClassCastException. Any other type gives CardUnknown instead of
     * failing.
     */
    fun map(
        source: AdaptiveCardElement,
        customData: CustomData?
    ): CardComponent =
        when (source.type.lowercase(Locale.ROOT)) {
            "container" ->
                containerMapper.map(source as AdaptiveCardContainer, customData)

            "textblock" ->
                textMapper.map(source as AdaptiveCardTextBlockElement)

            "image" ->
                imageMapper.map(source as AdaptiveCardImageElement)
                    .let { image ->
                        customData?.let {
                            // An image with an id is replaced by the graphs registered under that id
                            if (!image.id.isNullOrBlank()) {
                                // Keeps every map in customData.data that has the image id as a
                                // key. Null customData or a blank id skips this step and keeps the
                                // plain image.
                                val customDataFiltered = it.data.filter { map -> map.containsKey(image.id) }
                                // Takes all values of each matching map, including values stored
                                // under other keys in the same map, and flattens twice. For
                                // example, [{a: [[g1, g2]]}] with id "a" gives [[[g1, g2]]], then
                                // [[g1, g2]], then [g1, g2].
                                val graphData = customDataFiltered
                                    .map { it.values }
                                    .flatten()
                                    .flatten()
                                    .toList()
                                // The image is replaced even when no map matched: in that case
                                // graphMapper receives an empty list.
                                CardGraphContainer(
                                    graphMapper.map(graphData)
                                )
                            } else image
                        } ?: image
                    }

            "imageset" ->
                imageSetAdapter.map(source as AdaptiveCardImageSet)

            "columnset" ->
                columnSetMapper.map(source as AdaptiveCardColumnSet, customData)

            "factset" ->
                factSetMapper.map(source as AdaptiveCardFactSet)

            else -> CardUnknown()
        }
}
