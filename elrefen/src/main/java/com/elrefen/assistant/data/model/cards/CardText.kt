/*
 * Holds a card's text component, with its content and appearance settings bound to JSON keys of
 * the same names. Spacing and separator settings pass through to CardComponent together with the
 * fixed Text component type.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Requests a Moshi adapter for this class, and since only horizontalAlignment is nullable, every
 * other key is required.
 */
@JsonClass(generateAdapter = true)
class CardText(
     @Json(name = "text") val text: String,
     @Json(name = "color") val color: TextColor,
     @Json(name = "isSubtitle") val isSubtitle: Boolean,
     @Json(name = "size") val size: TextSize,
     @Json(name = "textWeight") val textWeight: TextWeight,
     @Json(name = "horizontalAlignment") val horizontalAlignment: TextHorizontalAlignment?,
     @Json(name = "wrap") val wrap: Boolean,
     spacing: CardComponent.SpacingStyle,
     hasSeparator: Boolean

) : CardComponent(componentType, spacing, hasSeparator) {

    /**
     * The type is kept in the companion so the superclass constructor call can use it before the
     * instance exists.
     */
    companion object {
        @JvmField
        val componentType = CardComponentType.Text
    }

    /**
     * Moshi matches enum values by constant name, so renaming any constant changes the JSON string
     * it accepts.
     */
    enum class TextSize {
        SMALL,
        DEFAULT,
        MEDIUM,
        LARGE,
        EXTRA_LARGE
    }

    enum class TextHorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    enum class TextColor {
        DEFAULT,
        DARK,
        LIGHT,
        ACCENT,
        GOOD,
        WARNING,
        ATTENTION
    }

    enum class TextWeight {
        LIGHTER,
        DEFAULT,
        BOLDER
    }
}
