/*
 * Turns a HighlightedCardModuleViewModel into a highlighted card with a title, a subtitle, an
 * optional image and a button that opens the module URL with its tracking context. The domain
 * button and image styles are translated into the card's own display modes.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.view.ViewGroup

import com.elrefen.support.area.domain.HighlightedCardButtonStyle
import com.elrefen.support.area.domain.HighlightedCardImageStyle
import com.elrefen.support.area.ui.SupportAreaHighlightedCardModule
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.HighlightedCardModuleViewModel

class SupportAreaHighlightedCardRenderer(
    private val supportAreaContainer: ViewGroup,
    private val supportAreaActionsListener: SupportAreaActionsListener,
    private val module: HighlightedCardModuleViewModel
) : SupportAreaRenderer {
    override fun render() {
        SupportAreaHighlightedCardModule(supportAreaContainer).apply {
            if (module.shouldOverlayHeader) {
                showModuleOverlayEffect()
            }
            setCardTitle(module.title)
            setDescription(module.subtitle)
            // The when is used as a value without an else branch, so every
            // HighlightedCardButtonStyle needs a branch here; UNKNOWN falls back to PRIMARY.
            val buttonStyleUI = when (module.buttonStyle) {
                HighlightedCardButtonStyle.PRIMARY -> SupportAreaHighlightedCardModule.ButtonStyle.PRIMARY
                HighlightedCardButtonStyle.SECONDARY -> SupportAreaHighlightedCardModule.ButtonStyle.SECONDARY
                HighlightedCardButtonStyle.LINK -> SupportAreaHighlightedCardModule.ButtonStyle.LINK
                HighlightedCardButtonStyle.UNKNOWN -> SupportAreaHighlightedCardModule.ButtonStyle.PRIMARY
            }
            setButton(
                buttonText = module.button,
                onClick = { supportAreaActionsListener.onOpenDeepLink(module.url, module.trackingContext) },
                style = buttonStyleUI
            )
            // Image handling runs only when imageType is not null. An imageStyle other than FIT or
            // FILL leaves the card's default mode, and only fixProblem sets a drawable, so any
            // other type gets a mode but no image.
            module.imageType?.let {
                when (module.imageStyle) {
                    HighlightedCardImageStyle.FIT -> setInModeFit()
                    HighlightedCardImageStyle.FILL -> setInModeFill()
                    else -> Unit
                }
                when (it) {
                    "fixProblem" -> {
                        setCardImage(R.drawable.support_tab_fix_problem)
                    }
                }
            }
        }
    }
}
