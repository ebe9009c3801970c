/*
 * Holds a highlighted card's title, subtitle, button label and style, optional image type, image
 * style, target URL and header-overlay flag; emphasis is always false.
 */
package com.elrefen.support.area.ui.viewmodels

import com.elrefen.support.area.domain.HighlightedCardButtonStyle
import com.elrefen.support.area.domain.HighlightedCardImageStyle

data class HighlightedCardModuleViewModel(
    val title: String,
    val subtitle: String,
    val button: String,
    val buttonStyle: HighlightedCardButtonStyle,
    val imageType: String?,
    val imageStyle: HighlightedCardImageStyle,
    val url: String,
    val shouldOverlayHeader: Boolean,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, false) {

    /**
     * Empty, but it gives companion extension functions a receiver to attach to.
     */
    companion object
}
