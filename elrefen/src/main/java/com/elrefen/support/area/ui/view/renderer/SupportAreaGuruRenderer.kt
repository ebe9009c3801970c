/*
 * Shows the Guru card as a highlighted card module: render sets title, description, image, fill
 * mode and a link-style button, adding the overlay effect when the module asks for it. The button
 * calls onGuruClicked, which opens the module URL as a deep link.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.view.ViewGroup

import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.SupportAreaHighlightedCardModule
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.GuruModuleViewModel

class SupportAreaGuruRenderer(
    private val supportAreaContainer: ViewGroup,
    private val supportAreaActionsListener: SupportAreaActionsListener,
    private val module: GuruModuleViewModel,
    private val resourceProvider: ResourceProvider
) : SupportAreaRenderer {
    private fun onGuruClicked() {
        // Reads the same resource as the button label and copies the module's tracking context
        // with only the label replaced, so tracking records the text the user tapped.
        val buttonText = resourceProvider.getString(R.string.support_area_guru_module_button_text)
        supportAreaActionsListener.onOpenDeepLink(module.url, trackingContext = module.trackingContext.copy(label = buttonText))
    }

    override fun render() {
        SupportAreaHighlightedCardModule(supportAreaContainer).apply {
            if (module.shouldOverlayHeader) {
                showModuleOverlayEffect()
            }
            // The title resource is a format template whose argument is the brand name string.
            val titleWithGuru = String.format(
                resourceProvider.getString(R.string.support_area_guru_module_title),
                resourceProvider.getString(R.string.novum_brand_name)
            )
            setCardTitle(titleWithGuru)
            setDescription(resourceProvider.getString(R.string.support_area_guru_module_description))
            setCardImage(R.drawable.support_area_guru_image)
            setInModeFill()
            setButton(
                buttonText = resourceProvider.getString(R.string.support_area_guru_module_button_text),
                onClick = { onGuruClicked() },
                style = SupportAreaHighlightedCardModule.ButtonStyle.LINK
            )
        }
    }
}
