/*
 * Renders the Meet Aura highlighted card from string resources, with a title, a description, an
 * image and a secondary button. Tapping the button opens the module URL as a deep link through the
 * actions listener.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.view.ViewGroup

import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.SupportAreaHighlightedCardModule
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.MeetAuraModuleViewModel

class SupportAreaMeetAuraRenderer(
    private val supportAreaContainer: ViewGroup,
    private val actionsListener: SupportAreaActionsListener,
    private val module: MeetAuraModuleViewModel,
    private val resourceProvider: ResourceProvider
) : SupportAreaRenderer {

    override fun render() {
        val title = resourceProvider.getString(R.string.support_area_meet_aura_title)
        val buttonText = resourceProvider.getString(R.string.support_area_meet_aura_button_text)
        SupportAreaHighlightedCardModule(supportAreaContainer).apply {
            // The overlay effect is applied only when the view model asks for it. Otherwise the
            // card keeps its default header.
            if (module.shouldOverlayHeader) {
                showModuleOverlayEffect()
            }
            setCardTitle(title)
            // The description string is a format pattern, and its single argument is the brand
            // name resource.
            setDescription(
                String.format(
                    resourceProvider.getString(R.string.support_area_meet_aura_description),
                    resourceProvider.getString(R.string.novum_brand_name)
                )
            )
            setCardImage(R.drawable.icn_meet_aura_card)
            setInModeFit()
            setButton(buttonText, {
                // copy leaves the module's tracking context unchanged and builds a new context for
                // each tap, holding the button label and the card title.
                val trackingContext = module.trackingContext.copy(
                    componentCopy = buttonText,
                    moduleTitle = title
                )
                actionsListener.onOpenDeepLink(module.url, trackingContext)
            }, SupportAreaHighlightedCardModule.ButtonStyle.SECONDARY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
