/*
 * Builds the appointment booking card of the support area: render inflates a data card, fills it
 * from string resources and appends it to the container. Tapping the card's link button reports
 * the shown title and button text to the actions listener.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.view.ViewGroup

import com.lordalin.mistica.card.datacard.DataCardView
import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.AppointmentBookingModuleViewModel
import com.elrefen.ui.utils.inflate

class SupportAreaAppointmentBookingRenderer(
    private val supportAreaContainer: ViewGroup,
    private val supportAreaActionsListener: SupportAreaActionsListener,
    private val module: AppointmentBookingModuleViewModel,
    private val resourceProvider: ResourceProvider
) : SupportAreaRenderer {

    override fun render() {
        // Title and button text are kept in locals so the click callback hands the listener
        // exactly the strings displayed on the card.
        val title = resourceProvider.getString(R.string.support_area_appointment_booking_module_title)
        val buttonText = resourceProvider.getString(R.string.support_area_appointment_booking_module_button_text)

        supportAreaContainer
            .inflate<DataCardView>(R.layout.support_area_appointment_booking_module, false)
            .apply {
                this.title = title
                description = resourceProvider.getString(R.string.support_area_appointment_booking_module_description)
                linkButtonText = buttonText
                linkButtonOnClick = { supportAreaActionsListener.onMakeAppointmentClick(title, buttonText) }
                iconType = 0
            }
            .also {
                // The card is appended as the container's last child, so calling render twice adds
                // two cards.
                supportAreaContainer.addView(it)
            }
    }
}
