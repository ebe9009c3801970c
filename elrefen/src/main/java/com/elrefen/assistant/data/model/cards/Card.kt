/*
 * Holds a card's components, actions and optional header image, and can be serialized with
 * java.io.Serializable. The cardImages property walks the component tree through collectImages.
 * That walk keeps single images and image sets, and it descends into column sets, columns and
 * containers. Images come back depth first, in component order.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Card(
    @Json(name = "cardComponents")
    val cardComponents: List<CardComponent>,
    @Json(name = "cardActions")
    val cardActions: List<CardAction>,
    @Json(name = "headerImage")
    val headerImage: String?,
) : Serializable {
    /**
     * This is recomputed on every read, and the result is not cached.
     */
    val cardImages: List<CardImage>
        get() = collectImages(cardComponents)

    companion object {
        @JvmStatic
        fun collectImages(components: List<CardComponent>): List<CardImage> {
            // Only these five types can hold or be images, so every other component is dropped
            // before mapping.
            val containerComponents = components.filter {
                it.type == CardComponentType.Image ||
                        it.type == CardComponentType.ImageSet ||
                        it.type == CardComponentType.Column ||
                        it.type == CardComponentType.Container ||
                        it.type == CardComponentType.ColumnSet
            }

            // flatMap keeps the source order. For example, [Image A, Container[Image B], Image C]
            // gives [A, B, C].
            return containerComponents.flatMap {
                when (it.type) {
                    CardComponentType.ColumnSet -> {
                        // Each column set's columns are merged into one component list before
                        // recursing. Recursion goes as deep as the nesting.
                        collectImages((it as CardColumnSet).columns.flatMap { column -> column.components })
                    }
                    CardComponentType.Column -> {
                        collectImages((it as CardColumn).components)
                    }
                    CardComponentType.Container -> {
                        collectImages((it as CardContainer).components)
                    }
                    // Each cast relies on the component's type matching its class. A mismatch
                    // throws ClassCastException.
                    CardComponentType.Image -> listOf(it as CardImage)
                    // An image set gives its own image list as it is, with no further recursion.
                    CardComponentType.ImageSet -> (it as CardImageSet).cardImages
                    else -> listOf()
                }
            }
        }
    }
}
