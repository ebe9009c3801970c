/*
 * Renders a data card whose title and link-button text come from string resources. Its link button
 * opens the module URL as a deep link through the actions listener.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.view.ViewGroup

import com.lordalin.mistica.card.datacard.DataCardView
import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.WhatsappModuleViewModel
import com.elrefen.ui.utils.inflate

class SupportAreaWhatsappRenderer(
    private val supportAreaContainer: ViewGroup,
    private val actionsListener: SupportAreaActionsListener,
    private val module: WhatsappModuleViewModel,
    private val resourceProvider: ResourceProvider
) : SupportAreaRenderer {

    override fun render() {
        val title = resourceProvider.getString(R.string.support_area_whatsapp_module_title)
        val buttonText = resourceProvider.getString(R.string.support_area_whatsapp_module_button_text)
        // The layout's root must be a DataCardView, because inflate is typed to it and the card's
        // setters are called on it directly.
        supportAreaContainer.inflate<DataCardView>(R.layout.support_area_whatsapp_module).apply {
            setTitle(title)
            setLinkButtonText(buttonText)
            setLinkButtonOnClick {
                // Each tap builds a new copy of the module's tracking context holding the shown
                // button label and title, and the original stays unchanged.
                val trackingContext = module.trackingContext.copy(
                    componentCopy = buttonText,
                    moduleTitle = title
                )
                actionsListener.onOpenDeepLink(module.url, trackingContext)
            }
            setIconType(0)
            supportAreaContainer.addView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
