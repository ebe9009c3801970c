/*
 * Card module combining texts, a URL, parsed button and image styles, and an optional image type.
 */
package com.elrefen.support.area.domain

data class HighlightedCardModule(
    val title: String,
    val subtitle: String,
    val button: String,
    val buttonStyle: HighlightedCardButtonStyle,
    val imageType: String?,
    val imageStyle: HighlightedCardImageStyle,
    val url: String
) : SupportAreaModule()
