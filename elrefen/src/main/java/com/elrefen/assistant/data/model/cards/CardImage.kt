/*
 * Card component describing an image by URL, optional id, size and horizontal alignment, with the
 * JSON name of each property set explicitly.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.assistant.ui.cards.renderers.CardImageSize

/**
 * spacing and hasSeparator are plain parameters handed to CardComponent, not properties declared
 * here, and the component type is always Image.
 */
@JsonClass(generateAdapter = true)
class CardImage(
    @Json(name = "url") val url: String,
    @Json(name = "id") val id: String?,
    @Json(name = "imageSize") val imageSize: CardImageSize,
    @Json(name = "horizontalAlignment") val horizontalAlignment: ImageHorizontalAlignment,
    spacing: CardComponent.SpacingStyle,
    hasSeparator: Boolean
): CardComponent(
    type = COMPONENT_TYPE,
    spacing = spacing,
    hasSeparator = hasSeparator
) {
    companion object {
        private val COMPONENT_TYPE = CardComponentType.Image
    }

    enum class ImageHorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }
}
